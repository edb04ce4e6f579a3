/*
 * Drives a real start under Robolectric. It builds the splash and moves the main looper 5.5 s
 * ahead so the splash's delayed start runs. It then builds MainActivity from the intent the splash
 * started and prints the header. Last, it draws the whole window into a bitmap. Native graphics
 * mode makes that drawing produce real pixels for the PNG.
 */
package com.dorlera.hydrobalance;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (mvn test -Dtest=Launch): the splash runs out, the main screen opens, its header is
 * printed and the screen is saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		Spalsh splash = Robolectric.buildActivity(Spalsh.class).setup().get();
		// Virtual time must pass the splash's delay, or the splash has started nothing yet for
		// getNextStartedActivity to return.
		ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Runs the tasks posted during setup, such as fragment commits, before the header is read.
		ShadowLooper.idleMainLooper();
		System.out.println("Header: " + ((TextView) main.findViewById(R.id.txtdate)).getText());

		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist; try-with-resources closes the file even if
		// compress throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/screen.png");
	}
}
