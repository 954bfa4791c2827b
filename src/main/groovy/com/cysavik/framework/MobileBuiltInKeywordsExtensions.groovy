/*
 * Katalon keywords that wrap the built-in mobile keywords with extra handling. The swipe overloads
 * raise small X coordinates to a minimum and, in Arabic, pass the horizontal direction reversed, and
 * takeScreenshot_2 depends on a global flag. hideKeyboard shortens the driver's implicit wait to
 * 200 ms and asks Appium to hide the keyboard. On any failure it searches for a confirm key by
 * name or text and taps the first one, and it leaves the shorter wait in place afterwards.
 */
package com.cysavik.framework

import com.kms.katalon.core.annotation.Keyword
import com.kms.katalon.core.exception.StepFailedException
import com.kms.katalon.core.keyword.internal.KeywordExecutor
import com.kms.katalon.core.mobile.keyword.MobileBuiltInKeywords
import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory
import com.kms.katalon.core.model.FailureHandling
import com.kms.katalon.core.testobject.TestObject
import com.kms.katalon.core.util.KeywordUtil

import internal.GlobalVariable

import io.appium.java_client.AppiumDriver
import io.appium.java_client.HidesKeyboard

import java.util.concurrent.TimeUnit

import org.openqa.selenium.By
import org.openqa.selenium.WebElement

class MobileBuiltInKeywordsExtensions extends MobileBuiltInKeywords {

	@Keyword(keywordObject = "Utilities")
	public static void delay(Number second) throws StepFailedException{
		// Logged before the delay runs, so the entry appears even when the delay step fails.
		ObjectRepositoryExtensions.logToBS ("DELAY: ${second}", "info")
		KeywordExecutor.executeKeywordForPlatform(KeywordExecutor.PLATFORM_BUILT_IN, "delay", second)
	}

	@Keyword(keywordObject = "Screen")
	public static void swipe(int startX, int startY, int endX, int endY, FailureHandling flowControl) throws StepFailedException {

		// X values under 50 are raised to 50, for example startX 10 becomes 50, while Y values
		// pass through unchanged.
		if (startX < 50 )startX = 50
		if (endX < 50 )endX = 50
		// Mirror the horizontal direction for the right-to-left layout
		if (GlobalVariable.Language == ("Arabic")  )
			// The X values are swapped, so swipe(100, 500, 300, 500) moves from x 300 to x 100.
			KeywordExecutor.executeKeywordForPlatform(KeywordExecutor.PLATFORM_MOBILE, "swipe", endX, startY, startX, endY,flowControl)
		else
			KeywordExecutor.executeKeywordForPlatform(KeywordExecutor.PLATFORM_MOBILE, "swipe", startX, startY, endX, endY,flowControl)
	}
	@Keyword(keywordObject = "Screen")
	public static void swipe(int startX, int startY, int endX, int endY) throws StepFailedException {

		// This overload uses 80 as the minimum X instead of 50.
		if (startX < 80 )startX = 80
		if (endX < 80 )endX = 80
		// Mirror the horizontal direction for the right-to-left layout
		if (GlobalVariable.Language == ("Arabic")  )
			KeywordExecutor.executeKeywordForPlatform(KeywordExecutor.PLATFORM_MOBILE, "swipe", endX, startY, startX, endY)
		else
			KeywordExecutor.executeKeywordForPlatform(KeywordExecutor.PLATFORM_MOBILE, "swipe", startX, startY, endX, endY)
	}

	@Keyword(keywordObject = "Screen")
	public static void takeScreenshot_2() throws StepFailedException {
		if(GlobalVariable.enable_screenshots ==true )
			MobileBuiltInKeywords.takeScreenshot()
	}



	@Keyword(keywordObject = "Screen")
	public static void hideKeyboard() throws StepFailedException {


		// The short implicit wait keeps the fallback findElements calls from blocking when no
		// button exists.
		AppiumDriver<?> driver = MobileDriverFactory.getDriver()
		driver.manage().timeouts().implicitlyWait(200, TimeUnit.MILLISECONDS)

		try {
			(MobileDriverFactory.getDriver() as HidesKeyboard).hideKeyboard()
		} catch (Exception e) {
			KeywordUtil.markWarning("hide Keyboard command failed")
			// Fall back to tapping a "Done"/"Return" key on the keyboard

			driver.manage().timeouts().implicitlyWait(200, TimeUnit.MILLISECONDS)

			if (Common.getExecutionOS().toLowerCase().contains("ios") == true) {

				// The trailing [1] keeps only the first matching button inside a keyboard or
				// toolbar, so the list holds at most one element.
				List<WebElement> doneBtn = driver.findElements(By.xpath('(//*[@type="XCUIElementTypeKeyboard" or @type="XCUIElementTypeToolbar"]//*[@type="XCUIElementTypeButton" and (@name="\u062a\u0645" or @name="Done" or @name="RETURN" or @name="return" or @name="Return") ])[1]'))
				if (doneBtn.size() > 0)
				{
					doneBtn[0].click()
				}

			}
			else
			{
				// The same XPath runs twice, once to check that a match exists and again to click
				// its first result.
				if (driver.findElements(By.xpath('//*[(@text="\u062a\u0645" or @text="Done" or @text="RETURN" or @text="return" or @text="Return")]')).size() > 0) {
					driver.findElements(By.xpath('//*[(@text="\u062a\u0645" or @text="Done" or @text="RETURN" or @text="return" or @text="Return")]'))[0].click()
				}
			}
		}
	}

	public static List<WebElement> fintElemenstByTextEqual(String text)
	{

		def driver = MobileDriverFactory.getDriver()
		return driver.findElementsByXPath("//*[@text='${text}' or ((@name ='${text}' or @label='${text}' or @value='${text}'))]")
	}

	public static TestObject getTestObjectByTextContains(String text)
	{
		return null
	}

	/**
	 * Unlike the no-argument overload, this passes straight to the built-in keyword with no
	 * fallback button search.
	 */
	@Keyword(keywordObject = "Screen")
	public static void hideKeyboard(FailureHandling failureHandling) throws StepFailedException {
		MobileBuiltInKeywords.hideKeyboard(failureHandling)



	}


}
