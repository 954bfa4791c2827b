/*
 * Implements Selenium's WebElement over a fixed text and screen rectangle rather than an element
 * the driver located, so code that expects a WebElement can tap a screen region. The constructor
 * turns an AWT rectangle into a Selenium Rectangle, dividing by the device pixel ratio on iOS.
 * click taps that rectangle's midpoint with an Appium TouchAction on the same driver. Besides text
 * and bounds, only a few constant answers are given, and most other WebElement calls throw
 * NotImplementedException.
 */
package com.cysavik.framework

import com.cysavik.utilities.Utilities

import io.appium.java_client.TouchAction
import io.appium.java_client.touch.offset.PointOption

import java.awt.geom.Point2D

import org.apache.commons.lang.NotImplementedException
import org.openqa.selenium.By
import org.openqa.selenium.Dimension
import org.openqa.selenium.OutputType
import org.openqa.selenium.Point
import org.openqa.selenium.Rectangle
import org.openqa.selenium.WebDriver
import org.openqa.selenium.WebElement

class CustomWebElement implements WebElement {


	private WebDriver driverValue

	private String textValue
	private Rectangle rectangleValue

	public  CustomWebElement (String text, java.awt.Rectangle rect, WebDriver driver) {
		this.driverValue = driver
		// The ratio is read from the driver on every construction, though only the iOS branch uses
		// it.
		double pixelRatio = Utilities.getDevicePixelRatio(driver)
		this.textValue = text
		// On iOS each pixel value is divided by the ratio and truncated, for example x 301 with
		// ratio 3.0 gives 100.
		if (Common.getExecutionOS().toString().containsIgnoreCase("ios"))
		{
			// Scale by the device pixel ratio; Selenium's Rectangle takes height before width
			this.rectangleValue =  new  Rectangle( (rect.x/pixelRatio) as int, (rect.y/pixelRatio) as int,  (rect.height/pixelRatio) as int, (rect.width/pixelRatio) as int)
		}
		else
		{
			// Other platforms keep the rectangle's pixel values unchanged.
			this.rectangleValue =  new  Rectangle( rect.x as int, rect.y as int,  rect.height as int, rect.width as int)
		}
	}


	// Method to find the midpoint of a rectangle
	public static Point2D getMidpoint(Rectangle rectangle) {
		if (rectangle == null) {
			throw new IllegalArgumentException("Rectangle cannot be null.")
		}

		// Example: x 100 and width 50 give midX 125.0, which stays fractional until click
		// truncates it.
		double midX = rectangle.getX() + rectangle.getWidth() / 2.0
		double midY = rectangle.getY() + rectangle.getHeight() / 2.0

		return new Point2D.Double(midX, midY)
	}

	@Override
	public void click() {
		Point2D point =getMidpoint(this.rectangleValue)
		try {
			TouchAction touchAction = new TouchAction(this.driverValue)
			// Both coordinates are truncated to int, and the tap and release are performed as one
			// action on the stored driver.
			touchAction.tap(PointOption.point(point.getX() as int, (int)point.getY())).release().perform()
		} catch (Exception e) {
			e.printStackTrace()
			System.out.println("Failed to tap (${point.x},${point.y})")
			throw e
		}
	}

	@Override
	public void submit() {

	}



	@Override
	public List<WebElement> findElements(By by) {

		throw new NotImplementedException(
				"This is a fake object and this method is not meant to be used")
	}

	@Override
	public WebElement findElement(By by) {

		throw new NotImplementedException(
				"This is a fake object and this method is not meant to be used")
	}

	@Override
	public void sendKeys(CharSequence... keysToSend) {

		throw new NotImplementedException(
				"This is a fake object and this method is not meant to be used")
	}

	@Override
	public void clear() {

		throw new NotImplementedException(
				"This is a fake object and this method is not meant to be used")
	}




	@Override
	public String getTagName() {
		throw new NotImplementedException(
				"This is a fake object and this method is not meant to be used")
	}

	@Override
	public String getAttribute(String name) {

		throw new NotImplementedException(
				"This is a fake object and this method is not meant to be used")
	}



	@Override
	public boolean isSelected() {
		throw new NotImplementedException(
				"This is a fake object and this method is not meant to be used")
	}

	@Override
	public boolean isEnabled() {
		throw new NotImplementedException(
				"This is a fake object and this method is not meant to be used")
	}



	@Override
	public String getText() {
		return this.textValue
	}



	@Override
	public boolean isDisplayed() {
		return true
	}



	/**
	 * Location and size are constant zeros, so the real bounds are only available from getRect.
	 */
	@Override
	public Point getLocation() {
		return new Point(0, 0)
	}

	@Override
	public Dimension getSize() {
		return new Dimension(0, 0)
	}

	@Override
	public String getCssValue(String propertyName) {

		return "dummy-css-value"
	}


	@Override
	public <X> X getScreenshotAs(OutputType<X> out) {
		throw new NotImplementedException(
				"This is a fake object and this method is not meant to be used")
	}

	@Override
	public Rectangle getRect() {
		// Returns the rectangle built in the constructor, already scaled on iOS.
		return this.rectangleValue
	}
}
