/*
 * Keyword helpers for Katalon mobile tests. invokeApp reads the target platform, writes the Remote
 * driver preferences, starts or reattaches to the app and then runs device-specific cleanup. It
 * also sets GlobalVariable.MobileOS, which getExecutionOS returns when the mock_os flag is on. The
 * other helpers cover several tasks: waiting out a loader overlay, picking English or Arabic
 * strings, formatting dates by locale, mapping a FailureHandling mode to a Katalon mark, and
 * inverting image colours.
 */
package com.cysavik.framework

import com.cysavik.utilities.Utilities
import com.kms.katalon.core.annotation.Keyword
import com.kms.katalon.core.configuration.RunConfiguration
import com.kms.katalon.core.mobile.keyword.MobileBuiltInKeywords
import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory
import com.kms.katalon.core.model.FailureHandling
import com.kms.katalon.core.testobject.MobileTestObject
import com.kms.katalon.core.util.KeywordUtil

import internal.GlobalVariable

import java.awt.Color
import java.awt.image.BufferedImage
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.imageio.ImageIO

import org.openqa.selenium.StaleElementReferenceException
import org.openqa.selenium.TimeoutException
import org.openqa.selenium.WebDriver
import org.openqa.selenium.support.ui.ExpectedCondition
import org.openqa.selenium.support.ui.WebDriverWait

public class Common {

	/**
	 * This method starts the mobile app.
	 * 
	 */
	@Keyword
	static void invokeApp() {
		// The platform comes from the execution properties first; GlobalVariable.MobileOS is used
		// only when that entry is null.
		String mobileOS = RunConfiguration.getExecutionProperties().get("drivers")['system']['Remote']['remoteMobileDriver']

		if (mobileOS == null)
			mobileOS = GlobalVariable.MobileOS

		// Remote driver preferences
		RunConfiguration.setDriverPreferencesProperty('Remote', 'autoGrantPermissions', true)
		// Every preference is written before startApplication creates the session.
		RunConfiguration.setDriverPreferencesProperty('Remote', 'disableAutomaticScreenshots', true)
		RunConfiguration.setDriverPreferencesProperty('Remote', 'waitForQuiescence', false)
		RunConfiguration.setDriverPreferencesProperty('Remote', 'usePrebuiltWDA', false)
		RunConfiguration.setDriverPreferencesProperty('Remote', 'scaleFactor', '0.25')
		RunConfiguration.setDriverPreferencesProperty('Remote', 'mjpegScalingFactor', 25)
		RunConfiguration.setDriverPreferencesProperty('Remote', 'mjpegServerFramerate', 1)
		RunConfiguration.setDriverPreferencesProperty('Remote', 'mjpegServerScreenshotQuality', 1)
		RunConfiguration.setDriverPreferencesProperty('Remote', 'animationCoolOffTimeout', 1)

		// The match is exact and case-sensitive, so only the value 'Arabic' adds the Arabic
		// language and locale.
		if (GlobalVariable.Language == 'Arabic') {
			RunConfiguration.setDriverPreferencesProperty('Remote', 'language', 'ar')
			RunConfiguration.setDriverPreferencesProperty('Remote', 'locale', 'IQ')
		}
		// Any value containing "droid" in any case counts as Android; for example,
		// 'ANDROID_DRIVER' matches. Everything else is treated as iOS.
		if (mobileOS.toLowerCase().contains("droid")==true) {
			GlobalVariable.MobileOS = 'Android'
			KeywordUtil.logInfo("Start The application")
			// When start_app is not true, Android reattaches to an already installed app, while
			// iOS starts nothing.
			if (GlobalVariable.start_app == true)
			MobileBuiltInKeywords.startApplication(GlobalVariable.Android_app, true)
			else
			MobileBuiltInKeywords.startExistingApplication('com.arabbank.arabiiraq')
		} else {
			GlobalVariable.MobileOS = 'iOS'
			RunConfiguration.setDriverPreferencesProperty('Remote', 'useJSONSource', true)
			if (GlobalVariable.start_app == true)
				MobileBuiltInKeywords.startApplication(GlobalVariable.iOS_app, true)
		}

		handleDeviceSetup()
	}

	static void handleDeviceSetup(){
		// The check looks for the substring anywhere in the string form of the whole drivers map,
		// ignoring case.
		if(RunConfiguration.getExecutionProperties().get('drivers').toString().containsIgnoreCase('samsu')) {
			// Close the extra Samsung app
			try{
				MobileDriverFactory.getDriver().terminateApp('com.samsung.android.app.cocktailbarservice')
			}
			catch(Exception e) {
				// A termination failure is only printed, so setup and the test go on.
				e.printStackTrace()
			}
		}
	}

	/**
	 * Takes a screenshot
	 * 
	 */
	@Keyword
	static void screenshot() {
		if (GlobalVariable.enable_screenshots == true)
		{MobileBuiltInKeywords.takeScreenshot()}
	}
	/**
	 * This Keyword waits for the loading animation to disappear
	 * 
	 */
	@Keyword
	static void waitForLoading(int addPostSeconds = 0) {
		// Get the support Selenium driver
		KeywordUtil.logInfo("Checking if the loading animation is displayed")

		WebDriver driver = MobileDriverFactory.getDriver()
		try {
			// The overall wait lasts up to 90 seconds and polls every 500 ms.
			def wait = new WebDriverWait(driver, 90, 500)
			// Check if loading animation is displayed
			def loadingBy = ObjectRepositoryExtensions.convertMobileToSelenium(ObjectRepositoryExtensions.findTestObject('Common/img Loader Animation') as MobileTestObject)

			KeywordUtil.logInfo("-------------Looking for loading animation")
			// The implicit wait drops to 3 s so the presence probe returns quickly when no loader
			// is shown. It is restored to 30 s on every path.
			driver.manage().timeouts().implicitlyWait(3, TimeUnit.SECONDS)
			if (driver.findElements(loadingBy).size() == 0) {
				driver.manage().timeouts().implicitlyWait(30, TimeUnit.SECONDS)
				KeywordUtil.logInfo("-------------Loading animation NOT DETECTED")
				return
			} else { // Animation detected so now wait for its disapearance
				KeywordUtil.logInfo("-------------Loading animation detected")
				wait.until(new ExpectedCondition<Boolean>() {
							@Override
							public Boolean apply(WebDriver d) {
								// Each poll is one findElements call, so after the loader is gone
								// a poll can still block for up to the 3 s implicit wait.
								int waitAnimObjectCount = d.findElements(loadingBy).size()
								KeywordUtil.logInfo("-------------Loading animation detected count "+ waitAnimObjectCount)
								if (waitAnimObjectCount == 0)
									return true
								else
									return false
							}
						})
			}
		} catch (TimeoutException e) {
			// A loader that stays on screen gives only a warning; the test is not failed.
			KeywordUtil.markWarning("Loading animation did not disappear in the expected time.")
		} catch (Exception eG) {
			Utilities.printLine("An error occured in waitForLoading", Utilities.ANSI_RED)
			eG.printStackTrace()
		} catch (StaleElementReferenceException sE){
			Utilities.printLine("An error occured in waitForLoading (Stale Element)", Utilities.ANSI_RED)
			sE.printStackTrace()
		}
		driver.manage().timeouts().implicitlyWait(30, TimeUnit.SECONDS)
		// Add additional wait separately.
		if (addPostSeconds>0)
			// The value is in seconds; for example, 2 sleeps 2000 ms after the loader check.
			Thread.sleep(addPostSeconds*1000)
		KeywordUtil.logInfo("Finished waiting for loading animation")
	}

	// Get execution OS
	@Keyword
	static String getExecutionOS(){
		// With mock_os on, the value set by invokeApp is returned. Otherwise only the exact driver
		// name 'ANDROID_DRIVER' maps to Android.
		if (getGlobalVar('mock_os') == true)
			return GlobalVariable.MobileOS
		else
			return RunConfiguration.getExecutionProperties()['drivers']['system']['Remote']['remoteMobileDriver'] == 'ANDROID_DRIVER' ? 'Android' : 'iOS'
	}

	@Keyword
	static String GetLangString(String en, String ar = null){
		// English is chosen only when Language, lower-cased, equals 'english'. Any other language
		// returns ar, which is null when the caller omits it.
		if(GlobalVariable.Language.toString().toLowerCase() == 'english')
			return en
		return ar
	}

	static String replaceFirstIgnoreCase(String originalString, String oldString, String newString) {
		// Pattern.quote makes oldString match literally. newString is still a replacement string,
		// so $ and \ in it are special. For example, ("Hello World","WORLD","there") gives "Hello
		// there".
		Pattern pattern = Pattern.compile(Pattern.quote(oldString), Pattern.CASE_INSENSITIVE)
		Matcher matcher = pattern.matcher(originalString)

		if (matcher.find()) {
			return matcher.replaceFirst(newString)
		} else {
			return originalString
		}
	}

	static void invertImageColor(String imagePath, String imageName){
		BufferedImage inputFile = null
		//read original image
		try
		{
			inputFile = ImageIO.read(new File(imagePath+'/'+imageName))
		}catch(IOException e)
		{
			e.printStackTrace()
		}
		if (inputFile == null) throw new IOException("Cannot read image " + imagePath + '/' + imageName)


		//convert to negative
		for (int x = 0; x < inputFile.getWidth(); x++)
		{
			for (int y = 0; y < inputFile.getHeight(); y++)
			{
				int  rgba = inputFile.getRGB(x, y)
				Color col = new Color(rgba, true)
				// This Color constructor builds an opaque colour, so alpha is dropped; for
				// example, (10,200,255) becomes (245,55,0).
				col = new Color(255 - col.getRed(),
						255 - col.getGreen(),
						255 - col.getBlue())
				inputFile.setRGB(x, y, col.getRGB())
			}
		}

		//write image
		try
		{
			// The result is written beside the source with an "invert-" prefix, always encoded as
			// JPEG, which takes no alpha channel, so the opaque pixels are copied into an RGB image.
			File outputFile = new File(imagePath+'/'+'invert-'+imageName)
			BufferedImage rgbImage = new BufferedImage(inputFile.getWidth(), inputFile.getHeight(), BufferedImage.TYPE_INT_RGB)
			rgbImage.getGraphics().drawImage(inputFile, 0, 0, null)
			ImageIO.write(rgbImage, "jpg", outputFile)
		}catch(IOException e)
		{
			e.printStackTrace()
		}
	}

	/**
	 * Helper method for handling failures.
	 *
	 * @param failureHandling The failure handling mode to determine the appropriate action.
	 * @param message The message to log or include in the failure handling action.
	 */
	static void failureHandlingHelper(FailureHandling failureHandling, String message) {
		// The mode maps to a mark: STOP ends the test, CONTINUE records an error and goes on, and
		// OPTIONAL only warns.
		switch (failureHandling) {
			case failureHandling.STOP_ON_FAILURE:
				KeywordUtil.markFailedAndStop(message)
				break
			case failureHandling.CONTINUE_ON_FAILURE:
				KeywordUtil.markError(message)
				break
			case failureHandling.OPTIONAL:
				KeywordUtil.markWarning(message)
				break
			default:
				// Handle unexpected failure scenarios
				KeywordUtil.markWarning('Unhandled failure scenario: ' + message)
		}
	}

	static String getFormattedDate(LocalDate date, String countryCode, String format) {
		// Unlike GetLangString, this check is case-sensitive; any value other than exactly
		// 'English' formats in Arabic.
		String language = GlobalVariable.Language.equals('English') ? 'en' : 'ar'

		// Create the locale for the current language
		Locale locale = new Locale(language, countryCode)

		// Define the desired date format pattern
		DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(format, locale)

		// Format the date
		return date.format(dateFormatter)

	}

	static def getGlobalVar(String varName) {
		try {
			// An undefined name gives null instead of an exception, so callers such as
			// getExecutionOS can test flags that are not configured.
			return GlobalVariable[varName]
		} catch (Exception e) {
			return null
		}
	}
}
