/*
 * Small shared helpers: coloured console lines, the device pixel ratio, opening the remote
 * session page, playing the sounds under Resources/, de-duplicating lists and locating a class.
 */
package com.cysavik.utilities

import java.awt.Desktop
import javax.imageio.ImageIO
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.Clip

import org.openqa.selenium.OutputType
import org.openqa.selenium.TakesScreenshot
import org.openqa.selenium.WebDriver

class Utilities {
	static final String ANSI_RESET = "\u001B[0m"
	static final String ANSI_RED = "\u001B[31m"

	// Session pages of the remote device cloud that the listener labels; the session id is appended.
	static String SESSION_PAGE_URL = "https://app-automate.browserstack.com/sessions/"

	static void printLine(String text, String colour = null) {
		println(colour == null ? text : colour + text + ANSI_RESET)
	}

	// Screenshot pixels per window point: 3.0 on a 3x iPhone, 1.0 where both agree.
	static double getDevicePixelRatio(WebDriver driver) {
		def image = ImageIO.read(new ByteArrayInputStream(((TakesScreenshot) driver).getScreenshotAs(OutputType.BYTES)))
		return image.getWidth() / (double) driver.manage().window().getSize().getWidth()
	}

	// Opens the session's page in the desktop browser, or prints it where no browser can open.
	static String openBrowser(String sessionId) {
		String url = SESSION_PAGE_URL + sessionId
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			Desktop.getDesktop().browse(new URI(url))
		} else {
			printLine("No desktop browser here; session page: " + url)
		}
		return url
	}

	// Plays Resources/<fileName> to its end; a missing file or sound device is only reported.
	static void playWavFile(String fileName) {
		try {
			URL url = FileUtilities.getResourceURL(fileName)
			if (url == null) {
				printLine("Sound " + fileName + " not found", ANSI_RED)
				return
			}
			Clip clip = AudioSystem.getClip()
			clip.open(AudioSystem.getAudioInputStream(url))
			clip.start()
			Thread.sleep((long) (clip.getMicrosecondLength() / 1000))
			clip.close()
		} catch (Exception e) {
			printLine("Cannot play " + fileName + ": " + e.toString(), ANSI_RED)
		}
	}

	// Keeps the first occurrence of each value, in order.
	static <T> List<T> removeDuplicatesUsingSet(List<T> list) {
		return new ArrayList<T>(new LinkedHashSet<T>(list))
	}

	// Where the class was loaded from: its class file, or the jar holding it.
	static String getAbsoluteClassSourceLocation(String className) {
		Class c = Class.forName(className)
		URL url = c.getResource(c.getSimpleName() + ".class")
		return url != null ? url.toString() : c.getProtectionDomain().getCodeSource().getLocation().toString()
	}
}
