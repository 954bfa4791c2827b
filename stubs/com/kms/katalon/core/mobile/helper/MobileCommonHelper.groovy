// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.mobile.helper

import org.openqa.selenium.WebDriver

class MobileCommonHelper {
	/** Screenshot pixels per point: screenshot width over window width. */
	static double getScaleFactor(WebDriver driver) {
		def shot = javax.imageio.ImageIO.read(new ByteArrayInputStream(driver.getScreenshotAs(org.openqa.selenium.OutputType.BYTES)))
		return shot.width / driver.manage().window().size.width
	}
}
