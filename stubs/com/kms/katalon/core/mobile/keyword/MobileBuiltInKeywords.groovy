// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.mobile.keyword

import com.cysavik.framework.ObjectRepositoryExtensions
import com.kms.katalon.core.configuration.RunConfiguration
import com.kms.katalon.core.exception.StepFailedException
import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory
import com.kms.katalon.core.model.FailureHandling
import com.kms.katalon.core.testobject.MobileTestObject
import com.kms.katalon.core.testobject.TestObject
import com.kms.katalon.core.util.KeywordUtil
import io.appium.java_client.TouchAction
import io.appium.java_client.touch.offset.PointOption
import org.openqa.selenium.OutputType

/**
 * Drives the one Appium session that MobileDriverFactory holds.
 */
class MobileBuiltInKeywords {
	/**
	 * uninstallAfterCloseApp is ignored here, unlike Katalon, which uninstalls the app on close
	 * when it is true.
	 */
	static void startApplication(String appFile, boolean uninstallAfterCloseApp) {
		MobileDriverFactory.startDriver([app: appFile])
	}

	static void startExistingApplication(String appId) {
		MobileDriverFactory.startDriver([appPackage: appId, noReset: true])
	}

	static String takeScreenshot() {
		File folder = new File(RunConfiguration.getReportFolder())
		folder.mkdirs()
		File file = new File(folder, "screenshot_${System.currentTimeMillis()}.png")
		file.bytes = MobileDriverFactory.getDriver().getScreenshotAs(OutputType.BYTES)
		KeywordUtil.logInfo("Screenshot: $file")
		return file.path
	}

	/**
	 * timeout is ignored, so there is no wait, unlike Katalon, which waits for the element.
	 */
	static void tap(TestObject to, int timeout) {
		MobileDriverFactory.getDriver().findElement(ObjectRepositoryExtensions.convertMobileToSelenium(to as MobileTestObject)).click()
	}

	static void swipe(int startX, int startY, int endX, int endY, FailureHandling flowControl = FailureHandling.STOP_ON_FAILURE) {
		new TouchAction(MobileDriverFactory.getDriver()).press(PointOption.point(startX, startY)).moveTo(PointOption.point(endX, endY)).release().perform()
	}

	static void hideKeyboard(FailureHandling flowControl = FailureHandling.STOP_ON_FAILURE) {
		try {
			MobileDriverFactory.getDriver().hideKeyboard()
		} catch (Exception e) {
			// STOP_ON_FAILURE ends the case, CONTINUE_ON_FAILURE marks the step failed and goes on, OPTIONAL only warns.
			String message = "Unable to hide keyboard: ${e.message}"
			if (flowControl == FailureHandling.STOP_ON_FAILURE) throw new StepFailedException(message)
			flowControl == FailureHandling.CONTINUE_ON_FAILURE ? KeywordUtil.markFailed(message) : KeywordUtil.markWarning(message)
		}
	}

	static void delay(Number second) { Thread.sleep((long) (second * 1000)) }
}
