/*
 * Checks that the LogoInfo singleton writes each writeLog call as a "key = value" line to
 * flashcard_log.txt in external storage. It also checks that a second open truncates the file
 * instead of appending to it.
 */
package com.jaldarix.ushistory;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 16: the log file, restarted by each open. */
@RunWith(RobolectricTestRunner.class)
public class LogoInfoTest {

	@Test
	public void writesMarkEqualsDataLinesAndOpenStartsEmpty() throws Exception {
		File log = new File(Environment.getExternalStorageDirectory(), "flashcard_log.txt");
		LogoInfo logo = LogoInfo.getInstance();
		logo.open();
		logo.writeLog("mark", "data");
		logo.writeLog("set", "2");
		logo.close();
		assertEquals("mark = data\nset = 2\n", new String(Files.readAllBytes(log.toPath())));

		// If open appended, the file would still begin with the two lines above.
		logo.open();
		logo.writeLog("again", "1");
		logo.close();
		assertEquals("again = 1\n", new String(Files.readAllBytes(log.toPath())));
	}
}
