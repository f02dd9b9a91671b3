package DalvaDex.fugu.com;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn test -Pstart -Dscreen=WxH): runs the launcher in the host on one screen and
 * saves what a player sees first, up to the main menu, as PNGs under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		String screen = System.getProperty("screen", "800x480");
		Play play = new Play(screen);
		save(play.draw(play.ad.get().getWindow().getDecorView()), screen, "1-ad");
		play.launch();
		for (int i = 0; i < 30; i++)
			play.draw();
		save(play.frame, screen, "2-loading");
		play.drawUntil(-2, 400);
		save(play.draw(), screen, "3-sound");
		play.tap(play.find(Play.YES));
		save(play.draw(), screen, "4-title");
		play.tap(new float[] { 10, 10 });
		save(play.draw(), screen, "5-menu");
	}

	static void save(Bitmap frame, String screen, String name) throws Exception {
		File file = new File("target/screens/" + screen + "-" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("wrote " + file.getAbsolutePath());
	}
}
