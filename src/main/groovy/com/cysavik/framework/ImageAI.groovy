/*
 * Finds template images on the current mobile screen with Sikuli and taps or reports their
 * positions through Appium. Each target path is resolved under "Image Repository" in the working
 * directory. The base file is tried first, then numbered variants (button1.png, button2.png, ...)
 * against one screenshot, until a variant matches or a numbered file is missing. On iOS, match
 * points are divided by the device scale factor before a TouchAction tap. When the global
 * maintainence_mode is true, missing files and failed matches pause for console input. The static
 * driver and Sikuli's global Settings.MinSimilarity are shared, and the similarity overloads
 * overwrite that setting and leave it set.
 */
package com.cysavik.framework

import com.cysavik.utilities.Utilities
import com.kms.katalon.core.mobile.helper.MobileCommonHelper
import com.kms.katalon.core.mobile.keyword.MobileBuiltInKeywords
import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory
import com.kms.katalon.core.model.FailureHandling

import io.appium.java_client.AppiumDriver
import io.appium.java_client.TouchAction
import io.appium.java_client.touch.offset.PointOption

import java.awt.Color
import java.awt.Graphics
import java.awt.geom.Point2D
import java.awt.image.BufferedImage

import javax.imageio.ImageIO

import org.openqa.selenium.OutputType
import org.openqa.selenium.TakesScreenshot
import org.openqa.selenium.WebDriver
import org.openqa.selenium.support.ui.ExpectedCondition
import org.openqa.selenium.support.ui.WebDriverWait
import org.sikuli.basics.Debug
import org.sikuli.basics.Settings
import org.sikuli.script.Finder
import org.sikuli.script.ImagePath
import org.sikuli.script.Match

/**
 * Provides image-based interactions for mobile tests.
 * This class implements methods for:
 * - Image-based element finding and tapping
 * - Image variant handling (base image with numbered variations)
 * - Screenshot capture
 * - Maintenance mode prompts when an image is not found
 * Key Features:
 * - Configurable similarity threshold through the global variable image_min_similarity
 * - Device Pixel Ratio handling on iOS
 * - Visual debugging with dot marking
 * This implementation uses Sikuli for image recognition and Appium for mobile automation.
 */
public class ImageAI {
	
	// Default image similarity, read from the profile variable image_min_similarity
	private static double DEFAULT_MIN_SIMILARITY = getMinSimilarity()
	/**
	 * Used by takeScreenshot, the waits and the tap after clickByImage. It is filled when the
	 * class loads and replaced whenever the constructor runs.
	 */
	private static WebDriver driver
	/**
	 * Lazily created single instance handed out by getImageAI.
	 */
	private static ImageAI instance
	static {
		// Runs at class load, so static methods such as takeScreenshot have a driver even if
		// getImageAI is never called.
		driver = MobileDriverFactory.getDriver()
	}
	/**
	 * Constructor
	 * @param driver Appium driver
	 */
	private ImageAI(AppiumDriver driver){
		// Writes the shared static field, so every static method from now on uses this driver.
		this.driver = driver
		// Puts the profile default into Sikuli's global setting, and only when the instance is
		// created.
		Settings.MinSimilarity = DEFAULT_MIN_SIMILARITY
		System.out.println Settings.MinSimilarity
	}

	/**
	 * Set the minimum similarity needed to select an image.
	 * @param value Value from 1-100 higher value indicate an exact match is needed
	 */
	private static void setMinSimilarity(int value) {
		// Scales the 1-100 input to Sikuli's 0-1 range, e.g. 75 becomes 0.75.
		Settings.MinSimilarity = (value/100.0) as double
	}

	/**
	 * Get minimum similarity value from global variable image_min_similarity
	 * @return the global variable's value scaled to Sikuli's 0-1 range, or 0.8 if it is not set
	 */
	private static double getMinSimilarity() {
		// A value that is present is scaled like setMinSimilarity, e.g. 80 becomes 0.8.
		if(Common.getGlobalVar('image_min_similarity') != null) {
			return Common.getGlobalVar('image_min_similarity') / 100.0
		} else {
			Utilities.printLine('Add global variable image_min_similarity to your execution profile (Number, 1 to 100)')
			Utilities.printLine('default value 80 is used')
			// This fallback is already on Sikuli's 0-1 scale and matches the 80 printed above.
			return 0.8
		}
	}

	/**
	 * Get current image AI instance
	 * @return Instance of ImageAI
	 */
	public static ImageAI getImageAI() {
		// The first call creates the instance with the factory's current driver, and later calls
		// reuse it.
		if(instance == null) {
			instance = new ImageAI(MobileDriverFactory.getDriver())
		}
		return instance
	}

	/**
	 * Tap on an element
	 * @param targetImgPath Image variant. Can be any number. First variant is without number. example => button.png, button1.png, button2.png
	 * @param failureHandling Failure handling when the element is not found
	 */
	public static void clickByImage(String targetImgPath, FailureHandling failureHandling = FailureHandling.OPTIONAL) {
		// Matches with whatever Settings.MinSimilarity currently holds. A null result (no match)
		// and (-1,-1) (the user chose ignore) both fail the non-negative check below.
		Point2D coords = getCoords(takeScreenshot(), targetImgPath)
		if(coords != null && coords.getX() >= 0 && coords.getY() >= 0) {
			try {
				TapPoint(driver, coords, 100)
			} catch(Exception e) {
				e.printStackTrace()
				// Hands the failure to Common.failureHandlingHelper with the caller's mode, which
				// defaults to OPTIONAL.
				Common.failureHandlingHelper(failureHandling, 'Element not found - ' + targetImgPath)
			}
		} else {
			Common.failureHandlingHelper(failureHandling, 'Element not found - ' + targetImgPath)
		}
	}

	/**
	 * Tap an element with minimum comparison match
	 * @param targetImgPath Image variant. Can be any number. First variant is without number. example => button.png, button1.png, button2.png
	 * @param minSimilarityValue Matching % . Put something between 1-100.(50=50% match, 100=exact match)
	 * @param failureHandling Failure handling when the element is not found
	 */
	public static void clickByImage(String targetImgPath, int minSimilarityValue, FailureHandling failureHandling = FailureHandling.OPTIONAL) {
		// Overwrites Sikuli's global threshold, e.g. 90 becomes 0.9, and it stays in effect for
		// later searches until set again.
		Settings.MinSimilarity = (minSimilarityValue/100.0) as double
		Point2D coords = getCoords(takeScreenshot(), targetImgPath)
		if(coords != null && coords.getX() >= 0 && coords.getY() >= 0) {
			TapPoint(driver, coords, 100)
		} else {
			Common.failureHandlingHelper(failureHandling, 'Element not found - ' + targetImgPath)
		}
	}

	/**
	 * Find coordinates of an image
	 * @param baseImg Base Image
	 * @param targetImgPath  Image variant. Can be any number. First variant is without number. example => button.png, button1.png, button2.png
	 * @param FailureHandling N/A
	 * @return Point2D with the found image coords
	 */
	public static Point2D getCoords(BufferedImage baseImg, String targetImgPath, FailureHandling failureHandling = FailureHandling.OPTIONAL) {
		def targetImgFullPath = getAbsolutePath(targetImgPath)
		// Strips only a trailing .png, so ".../button.png" becomes ".../button" and variant 2
		// becomes ".../button2.png".
		String baseName = targetImgFullPath.replaceFirst(/\.png$/, "")
		int i = 0
		while (true) {
			// Pass 0 uses the exact given file, and later passes append the counter: button1.png,
			// button2.png, and so on.
			String variantPath = (i == 0) ? targetImgFullPath : "${baseName}${i}.png"
			// checking the presence of image variations 1, 2... . break the loop if file not found or if an image match found
			File variantFile = new File(variantPath)
			// The search stops at the first missing number, so if button1.png is absent,
			// button2.png is never tried.
			if (!variantFile.exists()) {
				break
			}
			// A fresh Finder is built for each variant over the same screenshot, so the screen is
			// not captured again between variants.
			Finder f = new Finder(baseImg)

			f.find(variantPath)
			// hasNext is true only when find located a region at or above Settings.MinSimilarity.
			if(f.hasNext()) {					
				Match m = f.next()
				f.destroy()
				// Returns the match's target point, its centre by default, after iOS scaling, and
				// the first matching variant wins.
				return handleCoordsDevicePixelRatio(new Point2D.Double(m.target.x, m.target.y))
			}

			f.destroy()
			// Sets Sikuli's image cache size to zero and clears cached files before the next
			// variant, so the next find reads image files again.
			Settings.setImageCache(0)
			clearImageCache()
			i++ // check next image variant
		}

		/**********************************************************************************************************************************
		** Prompt user in maintenance mode
		***********************************************************************************************************************************/
		String input = ''
		// Prompts only in maintenance mode, and otherwise falls through to null. Any answer other
		// than i, r or exit shows the prompt again; exit falls through to null too.
		while (input != 'i' && input != 'r' && input != 'exit' && Common.getGlobalVar('maintainence_mode') == true) {
			input = promptForMaintenanceChoices(targetImgFullPath)
			if ( input == 'i') {
				// (-1,-1) marks "ignore" apart from null, and callers treat both as not found
				// through their >= 0 checks.
				return new Point2D.Double(-1,-1)
			} else if (input == 'r') {
				// A retry reuses the same baseImg rather than a new screenshot, but it scans the
				// files again, so variants added in the meantime are tried.
				return getCoords(baseImg, targetImgPath, failureHandling)
			} else if (input.equalsIgnoreCase('s') == true) {
				String imagePath = MobileBuiltInKeywords.takeScreenshot()
				ObjectRepositoryExtensions.openFile(imagePath)
				System.out.println(imagePath)
			} else if (input.equalsIgnoreCase('exit') == true){
				println("Exited thru maintainence mode")
			}
		}
		// Reached when maintenance mode is off and no variant matched.
		return null
	}

	/**
	 * Find coordinates of an image
	 * @param baseImgPath Base image path
	 * @param targetImgPath Image variant. Can be any number. First variant is without number. example => button.png, button1.png, button2.png
	 * @param failureHandling N/A
	 * @return Point2D with the found image coords
	 */
	public static Point2D getCoords(String baseImgPath, String targetImgPath, FailureHandling failureHandling = FailureHandling.OPTIONAL) {
		// Loads the base image from a repository-relative path, and getBufferedImage resolves it
		// the same way as targets.
		return getCoords(getBufferedImage(baseImgPath), targetImgPath, failureHandling)
	}
	/**
	 * Find coordinates of an image
	 * @param baseImgPath Base image path
	 * @param targetImgPath Image variant. Can be any number. First variant is without number. example => button.png, button1.png, button2.png
	 * @param minSimilarityValue Matching % . Put something between 1-100
	 * @param failureHandling N/A
	 * @return Point2D with the found image coords
	 */	
	public static Point2D getCoords(String baseImgPath, String targetImgPath, int minSimilarityValue, FailureHandling failureHandling = FailureHandling.OPTIONAL) {
		// Same global threshold overwrite as the other similarity overloads, and it persists after
		// this call.
		Settings.MinSimilarity = (minSimilarityValue/100.0) as double
		return getCoords(getBufferedImage(baseImgPath), targetImgPath, failureHandling)
	}

	/**
	 * Find coordinates of all elements that match given image
	 * @param targetImgPath Image variant. Can be any number. First variant is without number. example => button.png, button1.png, button2.png
	 * @param failureHandling Failure handling. Currently we do nothing in failure handling.
	 * @param minSimilarityValue Matching % . Put something between 1-100
	 * @return List of coordinates
	 */
	public static List<Point2D> getCoordsForAllMatchingElements(String targetImgPath, FailureHandling failureHandling = FailureHandling.OPTIONAL, int minSimilarityValue) {
		// Sets the global threshold and then delegates to the overload below.
		Settings.MinSimilarity = (minSimilarityValue/100.0) as double
		return getCoordsForAllMatchingElements(targetImgPath, failureHandling)
	}

	/**
	 * Find coordinates of all elements that match given image or, if none match, its image variants
	 * @param targetImgPath Image variant. Can be any number. First variant is without number. example => button.png, button1.png, button2.png
	 * @param failureHandling Failure handling. Currently we do nothing in failure handling.
	 * @return List of coordinates, sorted by y and then x
	 */
	public static List<Point2D> getCoordsForAllMatchingElements(String targetImgPath, FailureHandling failureHandling = FailureHandling.OPTIONAL) {
		println("Starting search for matching elements with target image: $targetImgPath")

		def fullTargetImgPath = getAbsolutePath(targetImgPath)
		println("Converted target image path to absolute path: $fullTargetImgPath")

		List<Point2D> coordsList = []
		String baseName = fullTargetImgPath.replaceFirst(/\.png$/, "")
		int i = 0
		// One screenshot serves every variant in this call.
		def screenshot = takeScreenshot()

		// checking the presence of image variations 1, 2... . break the loop if file not found or if an image match found
		while(coordsList.size() == 0) {
			String variantPath = (i == 0) ? fullTargetImgPath : "${baseName}${i}.png"
			println("Checking for image variant: $variantPath")

			File variantFile = new File(variantPath)
			if (!variantFile.exists()) {
				println("Variant file does not exist. Stopping search.")
				break
			}

			println("Taking screenshot and searching for matches...")
			Finder f = new Finder(screenshot)
			// findAll collects every region at or above the threshold, not just the best one.
			f.findAll(variantPath)
			while(f.hasNext()) {
				Match m = f.next()
				// Each match is scaled the same way as in getCoords.
				Point2D point = handleCoordsDevicePixelRatio(new Point2D.Double(m.target.x, m.target.y))
				coordsList.add(point)
				println("Found match at: $point")
			}
			f.destroy()
			i += 1
		}

		println("Sorting found coordinates...")
		// Orders matches top to bottom and then left to right, e.g. (50,10),(20,30),(10,10)
		// becomes (10,10),(50,10),(20,30). <=> gives 0 on equal y, so the Elvis operator falls
		// through to the x comparison.
		coordsList.sort { a, b ->
			// Compare y values first
			def yCompare = a.y <=> b.y

			// If y values are equal, compare x values
			yCompare ?: a.x <=> b.x
		}

		String input = ''
		// Prompts only when nothing matched and maintenance mode is on, until i, r or exit.
		while (input != 'i' && input != 'r' && input != 'exit' && coordsList.size() == 0 && Common.getGlobalVar('maintainence_mode') == true) {
			input = promptForMaintenanceChoices(fullTargetImgPath)
			if ( input == 'i') {
				// Ignore returns the empty list, so callers see no matches.
				return coordsList
			} else if (input == 'r') {
				// Unlike getCoords, a retry here takes a fresh screenshot, because the whole
				// method runs again.
				return getCoordsForAllMatchingElements(targetImgPath, failureHandling)
			} else if (input.equalsIgnoreCase('s') == true) {
				String imagePath = MobileBuiltInKeywords.takeScreenshot()
				ObjectRepositoryExtensions.openFile(imagePath)
				System.out.println(imagePath)
			} else if (input.equalsIgnoreCase('exit') == true){
				println("Exited thru maintainence mode")
			}
		}

		println("FOUND ${coordsList.size()} MATCHES")
		return coordsList
	}

	/**
	 * Plays a sound, prints the image path and the options, and returns the answer trimmed and
	 * lowercased. The callers act on i, r, s and exit.
	 */
	private static String promptForMaintenanceChoices(String targetImgFullPath) {
		Utilities.playWavFile("notification.wav")
		Utilities.printLine('---- Image match NOT FOUND.', Utilities.ANSI_RED)
		Utilities.printLine(targetImgFullPath, Utilities.ANSI_RED)
		Utilities.printLine('I: Ignore and continue')
		Utilities.printLine('R: Retry finding the image')
		Utilities.printLine('S: Take a screenshot')
		Utilities.printLine('---- Hint: you could add image variants. example: button.png, button2.png, button3.png... ')

		// Lowercasing lets "I" and "R" match the callers' exact comparisons with 'i' and 'r'.
		return readAndCleanInput('Enter your selection:').toString().trim().toLowerCase()
	}

	public static BufferedImage takeScreenshot() {
		// Raises Sikuli's debug logging level before each capture.
		Debug.setDebugLevel(3)
		// Take a screenshot and save it as a file
		File scrFile = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE)

		// Read the file into a BufferedImage
		BufferedImage bufferedImage = null
		try {
			// On a read error the stack trace is printed and null is returned.
			bufferedImage = ImageIO.read(scrFile)
		} catch (IOException e) {
			e.printStackTrace()
		}
		return bufferedImage
	}

	/**
	 * Check if element exists in the screen
	 * @param targetImgPath Image variant. Can be any number. First variant is without number. example => button.png, button1.png, button2.png
	 * @param failureHandling N/A
	 * @return True if element exists
	 */
	public static Boolean elementExists(String targetImgPath, FailureHandling failureHandling = FailureHandling.OPTIONAL) {
		// A point counts as present only when getCoords returned non-negative coordinates, so an
		// ignore answer in maintenance mode reads as absent.
		def coords = getCoords(takeScreenshot(), targetImgPath)
		return (coords != null && coords.getX() >= 0 && coords.getY() >= 0)
	}

	/**
	 * Wait until image exists
	 * @param targetImgPath Image variant. Can be any number. First variant is without number. example => button.png, button1.png, button2.png
	 * @param timeoutDuration Timeout duration in seconds
	 * @param failureHandling N/A
	 */
	public static void waitUntilImageExists(String targetImgPath, long timeoutDuration, FailureHandling failureHandling = FailureHandling.OPTIONAL) {
		// Polls the condition until it returns true, or throws Selenium's TimeoutException after
		// timeoutDuration seconds. Each poll captures a new screenshot.
		WebDriverWait wait = new WebDriverWait(driver, timeoutDuration)
		wait.until(new ExpectedCondition<Boolean>() {
					@Override
					Boolean apply(WebDriver d) {
						return elementExists(targetImgPath)
					}
				})
	}

	/**
	 * Draw red dot at the point and save it as file
	 * @param imagePath Image file path
	 * @param point Point of the red dot
	 * @param radius dot radius in pixels
	 */
	public static void drawDot(String imagePath, Point2D point, int radius = 15) {
		BufferedImage image = getBufferedImage(imagePath)

		// Create a graphics context
		Graphics g = image.getGraphics()

		// Set the color to red
		g.setColor(Color.RED)

		// Draw a filled oval (circle)
		// Coordinates are truncated to whole pixels.
		int x = (int) point.getX()
		int y = (int) point.getY()
		// fillOval takes a bounding box, so the dot is centred on the point, e.g. radius 15 at
		// (100,200) gives the box (85,185,30,30).
		g.fillOval(x - radius, y - radius, radius * 2, radius * 2)

		// Dispose of the graphics context
		g.dispose()

		// Save the modified image
		File outputFile = new File("output_image.png")
		// Written to output_image.png in the working directory and overwritten on each call, while
		// the source image file is left unchanged.
		ImageIO.write(image, "png", outputFile)

		System.out.println "Image saved as output_image.png"
	}

	/**
	 * Tap on a coordinate
	 * @param coords Coordinate to tap
	 */
	public static void TapPoint(Point2D coords) {
		// Uses the factory's current driver rather than the static field.
		TapPoint(MobileDriverFactory.getDriver(), coords, 100)
	}

	/**
	 * Tap on a coordinate
	 * @param driver Driver to tap with
	 * @param coords Coordinate to tap
	 * @param duration Press duration, currently unused
	 */
	public static void TapPoint(WebDriver driver, Point2D coords, int duration) {
		try {
			TouchAction touchAction = new TouchAction(driver)
			// Taps once at integer coordinates, and the duration argument is not passed on.
			touchAction.tap(PointOption.point(coords.getX() as int, (int) coords.getY())).release().perform()
		} catch(Exception e) {
			// A failed tap is printed and passed on, so clickByImage's failure handling runs.
			System.out.println("Failed to tap (${coords.x},${coords.y})")
			throw e
		}
	}

	/**
	 * Get buffered image of an image file
	 * @param path Image file path
	 * @return BufferedImage with specified image
	 */

	public static BufferedImage getBufferedImage(String path) {
		// Resolution may block for console input in maintenance mode.
		File f = new File(getAbsolutePath(path))
		System.out.println 'Exist: ' + f.exists()
		return ImageIO.read(f)
	}
	/**
	 * Get resolve image path form repository path.
	 * @param relativePath Path to be resolved
	 * @returns Resolved absolute path of the file
	 */
	private static String getAbsolutePath(String relativePath) {
		// E.g. user.dir "C:\proj" with "icons/ok.png" gives "C:/proj/Image
		// Repository/icons/ok.png", with backslashes turned into forward slashes.
		def result = System.getProperty("user.dir").replace("\\", "/") + '/Image Repository/' + relativePath
		// In maintenance mode this asks until the entered path exists, and otherwise the path is
		// returned unchecked.
		while(Common.getGlobalVar('maintainence_mode') == true && new File(result).exists() == false) {
			Utilities.playWavFile("error.wav")
			Utilities.printLine('---- Image File NOT FOUND', Utilities.ANSI_RED)
			Utilities.printLine("---- $result")
			relativePath = readAndCleanInput("Please provide the updated path and correct the path in your code:")
			result = System.getProperty("user.dir").replace("\\", "/") + '/Image Repository/' + relativePath
		}
		return result
	}

	/**
	 * Handle the device pixel ratio
	 * @param coords Coordinates which should be converted
	 * @return Coordinates which considered the pixel ratio
	 */
	private static Point2D handleCoordsDevicePixelRatio(Point2D coords){
		// Only on iOS, both coordinates are divided by the scale factor, e.g. a match at (300,600)
		// with factor 3 becomes (100,200).
		if(getOS().containsIgnoreCase('ios')){
			coords.setLocation(coords.x/getPixelRatio(), coords.y/getPixelRatio())
			return coords
		}
		return coords
	}

	/**
	 * Get current execution operating system
	 * @return Operating system name, or "default" if it can't be read
	 */
	private static String getOS(){
		try{
			// Any failure yields "default", which skips the iOS scaling.
			return Common.getExecutionOS().toString()
		}catch(Exception e){
			return "default"
		}
	}
	/**
	 * Get scale factor for device pixel ratio
	 * @return Scale factor for device pixel ratio, or 3 if it can't be read
	 */
	private static double getPixelRatio(){
		try{
			// If the factor can't be read, 3 is assumed.
			return MobileCommonHelper.getScaleFactor(MobileDriverFactory.getDriver())
		}catch(Exception e){
			return 3
		}
	}

	// Print the prompt and read a trimmed line from the console
	private static String readAndCleanInput(String prompt) {
		// Opens a new reader over System.in on each call.
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in))

		System.out.println prompt
		return reader.readLine().trim()
	} 

	/**
	 * Deletes .png files in ~/.sikuli/cache, leaves other files, resets Sikuli's image path list
	 * and returns the number of files deleted. Errors are printed, and the count reached so far is
	 * returned.
	 */
	public static int clearImageCache() {
		int deletedFiles = 0
		try {
			File cacheDir = new File(System.getProperty("user.home"), ".sikuli/cache")
			if (cacheDir.exists() && cacheDir.isDirectory()) {
				File[] cacheFiles = cacheDir.listFiles()
				if (cacheFiles != null) {
					for (File cacheFile : cacheFiles) {
						if (cacheFile.getName().endsWith(".png") && cacheFile.delete()) {
							deletedFiles++
						}
					}
				}
			}
			// Clears and resets Sikuli's image path list together with the on-disk cache.
			ImagePath.clear()
			ImagePath.reset()
		} catch (Exception e) {
			System.err.println("Error clearing Sikuli image cache: " + e.getMessage())
			e.printStackTrace()
		}
		System.out.println("Deleted " + deletedFiles + " cached image files")
		return deletedFiles
	}

}
