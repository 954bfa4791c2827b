/*
 * Opens a mobile dropdown, swipes its list upward until the wanted text shows, and clicks that
 * element, throwing NotFoundException if the text never appears.
 */
package com.cysavik.framework

import com.kms.katalon.core.mobile.keyword.MobileBuiltInKeywords as Mobile
import com.kms.katalon.core.testobject.TestObject
import org.openqa.selenium.NotFoundException
import org.openqa.selenium.WebElement

public class Controls {
	public static void selectFromDropdown(TestObject dropdownHandle, TestObject dropDownList, String valueToSelect, boolean resetPosition = false) {

		// The 5 is the tap timeout in seconds.
		Mobile.tap(dropdownHandle, 5)

		WebElement result = Gestures.swipeToText(dropDownList, Gestures.SwipeDirection.UP, Gestures.SwipeLength.FULL_DISTANCE, valueToSelect)

		// A null result means the swipe never reached the text.
		if (result == null) {
			throw new NotFoundException("The value ${valueToSelect} was not found in the dropdown list")
		} else {
			result.click()
		}
	}
}
