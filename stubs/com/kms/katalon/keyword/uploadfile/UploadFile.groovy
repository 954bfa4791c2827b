// Stand-in for a store plugin (not served by any registry): only what CustomKeywords calls.
package com.kms.katalon.keyword.uploadfile

import com.cysavik.framework.ObjectRepositoryExtensions
import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory
import com.kms.katalon.core.testobject.MobileTestObject
import com.kms.katalon.core.testobject.TestObject
import org.openqa.selenium.WebElement

import java.awt.Robot
import java.awt.Toolkit
import java.awt.datatransfer.StringSelection
import java.awt.event.KeyEvent

class UploadFile {
	/** Sends the file's absolute path to the element (a file input takes it as the chosen file). */
	void uploadFile(TestObject object, String file) { element(object).sendKeys(new File(file).absolutePath) }

	/** Clicks the element to open the file dialog, then pastes the absolute path with java.awt.Robot and presses Enter (needs a display). */
	void uploadFileUsingRobot(TestObject object, String file) {
		element(object).click()
		Toolkit.defaultToolkit.systemClipboard.setContents(new StringSelection(new File(file).absolutePath), null)
		Robot robot = new Robot()
		robot.autoDelay = 50
		robot.delay(1000)
		int modifier = System.getProperty('os.name').startsWith('Mac') ? KeyEvent.VK_META : KeyEvent.VK_CONTROL
		[[modifier, KeyEvent.VK_V], [KeyEvent.VK_ENTER]].each { List<Integer> keys ->
			keys.each { robot.keyPress(it) }
			keys.reverse().each { robot.keyRelease(it) }
		}
	}

	private WebElement element(TestObject object) {
		MobileDriverFactory.getDriver().findElement(ObjectRepositoryExtensions.convertMobileToSelenium(object as MobileTestObject))
	}
}
