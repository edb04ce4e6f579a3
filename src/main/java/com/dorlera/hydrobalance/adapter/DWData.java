package com.dorlera.hydrobalance.adapter;

/**
 * One drink entry, or one day's totals for the history: id, date (yyyy-MM-dd), goal, time,
 * unit and icon as WaterMasterTable stores them, and the day's summed intake.
 */
public class DWData {
	int id;
	String date;
	int goal;
	String time;
	int unit;
	int icon;
	int intake;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getGoal() {
		return goal;
	}

	public void setGoal(int goal) {
		this.goal = goal;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getUnit() {
		return unit;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getIntake() {
		return intake;
	}

	public void setIntake(int intake) {
		this.intake = intake;
	}
}
