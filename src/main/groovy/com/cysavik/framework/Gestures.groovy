/*
 * Swipes and taps on the mobile driver: page swipes, swipes inside an object, swiping until an object or a
 * text shows, and taps at a percent point of an object. Swipes run inside the container's rect (or the
 * window), keeping the edge-area percents (gestures_edge_area_x/y_precent) away from its borders.
 */
package com.cysavik.framework

import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory
import com.kms.katalon.core.model.FailureHandling
import com.kms.katalon.core.testobject.MobileTestObject
import com.kms.katalon.core.testobject.TestObject
import internal.GlobalVariable
import io.appium.java_client.TouchAction
import io.appium.java_client.touch.WaitOptions
import io.appium.java_client.touch.offset.PointOption
import org.openqa.selenium.By
import org.openqa.selenium.Dimension
import org.openqa.selenium.Point
import org.openqa.selenium.Rectangle
import org.openqa.selenium.WebElement
import org.openqa.selenium.support.ui.ExpectedConditions
import org.openqa.selenium.support.ui.WebDriverWait

import java.time.Duration

class Gestures {
	enum SwipeDirection { UP, DOWN, LEFT, RIGHT }
	// Share of the usable span (the area less its edge margins) that one swipe covers.
	enum SwipeLength { SHORT(0.25), MEDIUM(0.5), LONG(0.75), FULL_DISTANCE(1.0)
		final double share
		SwipeLength(double share) { this.share = share } }
	// Time the finger takes from press to release.
	enum SwipeSpeed { SLOW(1500), NORMAL(600), FAST(200)
		final int ms
		SwipeSpeed(int ms) { this.ms = ms } }

	static void pageSwipeUp(int numberOfSwipes = 1, SwipeSpeed speed = SwipeSpeed.NORMAL) {
		numberOfSwipes.times { swipe(area(null), SwipeLength.FULL_DISTANCE, SwipeDirection.UP, speed) }
	}

	static void pageSwipeDown(int numberOfSwipes = 1, SwipeSpeed speed = SwipeSpeed.NORMAL) {
		numberOfSwipes.times { swipe(area(null), SwipeLength.FULL_DISTANCE, SwipeDirection.DOWN, speed) }
	}

	static void swipeWithinObject(TestObject testObj, SwipeLength swipeLength, SwipeDirection swipeDirection, SwipeSpeed speed = SwipeSpeed.NORMAL, int numberOfSwipes = 1) {
		numberOfSwipes.times { swipe(area(testObj), swipeLength, swipeDirection, speed) }
	}

	static WebElement swipeToObject(TestObject to, SwipeDirection direction, SwipeLength swipeLength, int maxSwipes = 10, SwipeSpeed speed = SwipeSpeed.NORMAL, boolean startOverOnSwipeEnd = false) {
		swipeToObject(defaultContainer(), by(to), direction, swipeLength, maxSwipes, speed, startOverOnSwipeEnd)
	}

	static WebElement swipeToObject(TestObject swipingContainer, TestObject to, SwipeDirection direction, SwipeLength swipeLength, int maxSwipes = 10, SwipeSpeed speed = SwipeSpeed.NORMAL, boolean startOverOnSwipeEnd = false) {
		swipeToObject(swipingContainer, by(to), direction, swipeLength, maxSwipes, speed, startOverOnSwipeEnd)
	}

	static WebElement swipeToText(String text, SwipeDirection direction, SwipeLength swipeLength, int maxSwipes = 10, SwipeSpeed speed = SwipeSpeed.NORMAL, boolean startOverOnSwipeEnd = false) {
		swipeToText(defaultContainer(), text, direction, swipeLength, maxSwipes, speed, startOverOnSwipeEnd)
	}

	static WebElement swipeToText(TestObject swipingContainer, SwipeDirection direction, SwipeLength swipeLength, String text, int maxSwipes = 10, SwipeSpeed speed = SwipeSpeed.NORMAL, boolean startOverOnSwipeEnd = false) {
		swipeToText(swipingContainer, text, direction, swipeLength, maxSwipes, speed, startOverOnSwipeEnd)
	}

	static WebElement swipeToText(TestObject swipingContainer, String text, SwipeDirection direction, SwipeLength swipeLength, int maxSwipes = 10, SwipeSpeed speed = SwipeSpeed.NORMAL, boolean startOverOnSwipeEnd = false) {
		swipeToObject(swipingContainer, By.xpath(".//*[@text='$text' or @label='$text' or @value='$text' or @name='$text']"), direction, swipeLength, maxSwipes, speed, startOverOnSwipeEnd)
	}

	// Looks inside the container, swiping up to maxSwipes times; null when the target never shows. A swipe that
	// leaves the page unchanged is the end of the list: there it stops, or turns back once when startOverOnSwipeEnd.
	static WebElement swipeToObject(TestObject swipingContainer, By objectLocator, SwipeDirection direction, SwipeLength swipeLength, int maxSwipes = 10, SwipeSpeed speed = SwipeSpeed.NORMAL, boolean startOverOnSwipeEnd = false) {
		def driver = MobileDriverFactory.getDriver()
		String shown = null
		for (int i = 0; ; i++) {
			List<WebElement> found = (swipingContainer ? find(swipingContainer) : driver).findElements(objectLocator)
			if (found) return GlobalVariable.gestures_align_to_start_enabled == true ? alignToStart(swipingContainer, objectLocator, found[0], direction) : found[0]
			if (i >= maxSwipes) return null
			String before = shown ?: driver.getPageSource()
			swipe(area(swipingContainer), swipeLength, direction, speed)
			shown = driver.getPageSource()
			if (shown == before) {
				if (!startOverOnSwipeEnd) return null
				direction = SwipeDirection.values()[direction.ordinal() ^ 1]
				startOverOnSwipeEnd = false
			}
		}
	}

	static void tapPointWithinObject(TestObject testObj, int percentX, int percentY, FailureHandling failureHandling = FailureHandling.STOP_ON_FAILURE) {
		try {
			Rectangle r = find(testObj).getRect()
			new TouchAction(MobileDriverFactory.getDriver()).tap(PointOption.point(r.x + (int) (r.width * percentX / 100), r.y + (int) (r.height * percentY / 100))).perform()
		} catch (Exception e) {
			Common.failureHandlingHelper(failureHandling, "Unable to tap within ${testObj.objectId}: ${e.message}")
		}
	}

	// Start and end of a swipe in the area: along the direction's axis from the margin it starts at, over the
	// length's share of the span between the margins; across it at the middle.
	static List<Point> swipePoints(Rectangle a, SwipeLength length, SwipeDirection direction) {
		int mx = (int) (a.width * ((GlobalVariable.gestures_edge_area_x_precent ?: 0) as double) / 100)
		int my = (int) (a.height * ((GlobalVariable.gestures_edge_area_y_precent ?: 0) as double) / 100)
		int cx = a.x + a.width.intdiv(2), cy = a.y + a.height.intdiv(2)
		int dx = (int) ((a.width - 2 * mx) * length.share), dy = (int) ((a.height - 2 * my) * length.share)
		int left = a.x + mx, right = a.x + a.width - mx, top = a.y + my, bottom = a.y + a.height - my
		switch (direction) {
			case SwipeDirection.UP: return [new Point(cx, bottom), new Point(cx, bottom - dy)]
			case SwipeDirection.DOWN: return [new Point(cx, top), new Point(cx, top + dy)]
			case SwipeDirection.LEFT: return [new Point(right, cy), new Point(right - dx, cy)]
			default: return [new Point(left, cy), new Point(left + dx, cy)]
		}
	}

	private static void swipe(Rectangle a, SwipeLength length, SwipeDirection direction, SwipeSpeed speed) {
		List<Point> p = swipePoints(a, length, direction)
		drag(p[0], p[1], speed)
	}

	private static void drag(Point from, Point to, SwipeSpeed speed) {
		new TouchAction(MobileDriverFactory.getDriver()).press(PointOption.point(from.x, from.y))
				.waitAction(WaitOptions.waitOptions(Duration.ofMillis(speed.ms))).moveTo(PointOption.point(to.x, to.y)).release().perform()
	}

	// Drags the found element's leading edge to the container's start margin, then finds it again.
	private static WebElement alignToStart(TestObject container, By locator, WebElement element, SwipeDirection direction) {
		Rectangle e = element.getRect()
		Point start = swipePoints(area(container), SwipeLength.FULL_DISTANCE, direction)[1]
		boolean vertical = direction in [SwipeDirection.UP, SwipeDirection.DOWN]
		Point edge = new Point(vertical ? start.x : (direction == SwipeDirection.LEFT ? e.x : e.x + e.width), vertical ? (direction == SwipeDirection.UP ? e.y : e.y + e.height) : start.y)
		if (edge == start) return element
		drag(edge, start, SwipeSpeed.SLOW)
		List<WebElement> found = (container ? find(container) : MobileDriverFactory.getDriver()).findElements(locator)
		return found ? found[0] : element
	}

	private static Rectangle area(TestObject container) {
		container ? find(container).getRect() : new Rectangle(new Point(0, 0), (Dimension) MobileDriverFactory.getDriver().manage().window().getSize())
	}

	private static TestObject defaultContainer() {
		GlobalVariable.dynamic_swiping_container ? ObjectRepositoryExtensions.findTestObject(GlobalVariable.dynamic_swiping_container as String) : null
	}

	private static By by(TestObject to) { ObjectRepositoryExtensions.convertMobileToSelenium(to as MobileTestObject) }

	// Waits up to gestures_timeout_ms for the object.
	private static WebElement find(TestObject to) {
		new WebDriverWait(MobileDriverFactory.getDriver(), 0).withTimeout(Duration.ofMillis((GlobalVariable.gestures_timeout_ms ?: 5000) as long))
				.until(ExpectedConditions.presenceOfElementLocated(by(to)))
	}
}
