/*
 * Object repository access from code: reads a test object's '.rs' file under
 * 'Object Repository/' of the project folder, turns its mobile locator into a Selenium By, logs to
 * the remote session, and opens a file for the user.
 */
package com.cysavik.framework

import com.cysavik.utilities.Utilities
import com.cysavik.utilities.XmlUtilities
import com.kms.katalon.core.configuration.RunConfiguration
import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory
import com.kms.katalon.core.testobject.MobileTestObject
import com.kms.katalon.core.testobject.TestObject

import internal.GlobalVariable
import io.appium.java_client.MobileBy

import java.awt.Desktop

import org.openqa.selenium.By
import org.openqa.selenium.JavascriptExecutor

class ObjectRepositoryExtensions {

	// 'Common/img Loader Animation' reads 'Object Repository/Common/img Loader Animation.rs'.
	static TestObject findTestObject(String objectPath) {
		String path = new File(RunConfiguration.getProjectDir(), "Object Repository/" + objectPath + ".rs").getPath()
		MobileTestObject testObject = new MobileTestObject("Object Repository/" + objectPath)
		testObject.setMobileLocator(XmlUtilities.getNodesByTagName(path, "locator").item(0).getTextContent())
		testObject.setMobileLocatorStrategy(XmlUtilities.getNodesByTagName(path, "locatorStrategy").item(0).getTextContent())
		return testObject
	}

	static By convertMobileToSelenium(MobileTestObject testObject) {
		String locator = testObject.getMobileLocator()
		switch (testObject.getMobileLocatorStrategy().toUpperCase()) {
			case "XPATH": return By.xpath(locator)
			case "ID": return By.id(locator)
			case "ACCESSIBILITY": return MobileBy.AccessibilityId(locator)
			case "NAME": return By.name(locator)
			case "CLASS_NAME": return By.className(locator)
			default: throw new IllegalArgumentException("Unknown locator strategy: " + testObject.getMobileLocatorStrategy())
		}
	}

	// Prints the line and, when session labels are on, adds it to the remote session's log.
	static void logToBS(String message, String level) {
		println(level.toUpperCase() + ": " + message)
		if (GlobalVariable.bs_labeling == true) {
			String data = message.replace("\\", "\\\\").replace("\"", "\\\"")
			((JavascriptExecutor) MobileDriverFactory.getDriver()).executeScript("browserstack_executor: {\"action\": \"annotate\", \"arguments\": {\"data\": \"" + data + "\", \"level\": \"" + level + "\"}}")
		}
	}

	static void openFile(String filePath) {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			try {
				Desktop.getDesktop().open(new File(filePath))
			} catch (IOException e) {
				Utilities.printLine("No viewer here to open " + filePath + ": " + e.getMessage())
			}
		} else {
			Utilities.printLine("No desktop here to open " + filePath)
		}
	}
}
