/*
 * Finds where a piece of text appears on a screenshot and returns one web element per match for
 * mobile tests. findElementsByOCR runs the steps in order. performOcr inverts the image colours,
 * runs Tesseract with English and Arabic data, and returns each recognised word with its pixel
 * box. searchWords joins the words into one spaced string, finds every occurrence of the search
 * text, and merges the boxes of the words each match touches. highlightMatches then saves a copy
 * of the screenshot with those boxes drawn in green.
 */
package com.cysavik.framework

import com.kms.katalon.core.mobile.keyword.internal.MobileDriverFactory

import java.awt.BasicStroke
import java.awt.Color
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.image.BufferedImage
import java.nio.file.Paths

import javax.imageio.ImageIO

import net.sourceforge.tess4j.ITessAPI.TessPageIteratorLevel
import net.sourceforge.tess4j.Tesseract
import net.sourceforge.tess4j.TesseractException
import net.sourceforge.tess4j.Word

import org.openqa.selenium.WebElement

public class OCR {

	public static List<Word> performOcr(String imagePath) {
		File tessDataFolder = new File("tessdata") // Correct the path if needed

		Tesseract tesseract = new Tesseract()
		tesseract.setTessVariable("bitwise_not", "1")
		tesseract.setDatapath(tessDataFolder.getAbsolutePath())
		tesseract.setLanguage("eng+ara")
		
		try {
			File imageFile = new File(imagePath)
			BufferedImage image = ImageIO.read(imageFile)

			// Inversion keeps width and height, so word boxes found on the inverted copy line up
			// with the original screenshot.
			image = invertImageColors(image)

			String result = tesseract.doOCR(image)
			System.out.println("Recognized Text: " + result)

			// getWords runs recognition again on the same inverted image, and the boxes it returns
			// are in that image's pixel coordinates.
			List<Word> words = tesseract.getWords(image, TessPageIteratorLevel.RIL_WORD)
			// Boxes are drawn only after both recognition calls, so the red outlines never reach
			// Tesseract; the annotated image goes only to preprocessed.png.
			Graphics2D g2d = image.createGraphics()
			g2d.setColor(Color.RED)
			g2d.setStroke(new BasicStroke(2)) // Set line thickness

			for (Word word : words) {
				Rectangle rect = word.getBoundingBox()
				System.out.println(rect)
				g2d.drawRect((int) rect.x, (int) rect.y, (int) rect.width, (int) rect.height)
			}
			g2d.dispose()
			System.out.println(Paths.get("").toAbsolutePath().toString())
			ImageIO.write(image, "png", new File("preprocessed.png"))
			return words
		} catch (IOException e) {
			e.printStackTrace()
			// A read or OCR error reaches the caller, so the search fails instead of finding no
			// matches.
			throw e
		} catch (TesseractException e) {
			e.printStackTrace()
			throw e
		}
	}

	public static BufferedImage convertToBinary(BufferedImage image) {
		int width = image.getWidth()
		int height = image.getHeight()

		// Create a new BufferedImage with the same dimensions
		BufferedImage binaryImage = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY)

		// Define a threshold value (you might need to adjust this)
		int threshold = 128

		// Convert each pixel to black or white based on the threshold
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int rgb = image.getRGB(x, y)

				// Extract RGB components
				int r = (rgb >> 16) & 0xFF
				int g = (rgb >> 8) & 0xFF
				int b = rgb & 0xFF

				// Calculate the grayscale value (you can use a different method if needed)
				int gray = (int) (0.299 * r + 0.587 * g + 0.114 * b)

				// Set the pixel to black or white based on the threshold
				int binaryColor = (gray < threshold) ? 0x000000 : 0xFFFFFF

				// Set the new pixel in the binary image
				binaryImage.setRGB(x, y, binaryColor)
			}
		}

		return binaryImage
	}
	public static BufferedImage invertImageColors(BufferedImage originalImage) {
		// Create a new BufferedImage with the same width and height
		BufferedImage invertedImage = new BufferedImage(originalImage.getWidth(), originalImage.getHeight(), originalImage.getType())

		// Loop through each pixel in the original image
		for (int y = 0; y < originalImage.getHeight(); y++) {
			for (int x = 0; x < originalImage.getWidth(); x++) {
				// Get the RGBA value of the current pixel
				int rgba = originalImage.getRGB(x, y)

				// Extract the RGB components
				int red = (rgba >> 16) & 0xFF
				int green = (rgba >> 8) & 0xFF
				int blue = rgba & 0xFF

				// Invert the colors
				int invertedRed = 255 - red
				int invertedGreen = 255 - green
				int invertedBlue = 255 - blue

				// Set the inverted RGBA value for the new image, keeping the alpha channel
				int invertedRGBA = (int) ((rgba & 0xFF000000) | (invertedRed << 16) | (invertedGreen << 8) | invertedBlue)
				invertedImage.setRGB(x, y, invertedRGBA)
			}
		}

		return invertedImage
	}

	public static List<Rectangle> searchWords(List<Word> words, String searchText) {
		StringBuilder concatenatedText = new StringBuilder()
		List<Rectangle> boundingBoxes = new ArrayList<>()
		List<Integer> wordStartIndices = new ArrayList<>()
		List<Word> keptWords = new ArrayList<>()

		// Concatenate words and track start indices
		for (Word word : words) {
			String trimmedWord = word.getText().trim() // Trim unnecessary whitespaces
			if (!trimmedWord.isEmpty()) {
				// The offset is taken before appending, so it is where this word starts in the
				// joined text; for "Log" and "in" the starts are 0 and 4 in "Log in".
				wordStartIndices.add(concatenatedText.length())
				keptWords.add(word)
				concatenatedText.append(trimmedWord).append(" ") // Add a space after each word
			}
		}

		// Remove trailing space and search the concatenated text
		String fullText = concatenatedText.toString().trim() // Ensure clean text
		// The match is case-sensitive and may cover parts of words or cross the single space
		// between them. An empty search text finds nothing.
		int index = searchText.isEmpty() ? -1 : fullText.indexOf(searchText)

		while (index != -1) {
			int endIndex = index + searchText.length() // Calculate end index of the match

			// Identify all words that overlap with the match
			List<Rectangle> overlappingBoxes = new ArrayList<>()

			for (int i = 0; i < keptWords.size(); i++) {
				int wordStart = wordStartIndices.get(i)
				// The end offset is exclusive, for example "Log" covers 0 to 3.
				int wordEnd = wordStart + keptWords.get(i).getText().trim().length() // Account for trimmed word length

				// Check if the word overlaps with the match
				if ((index >= wordStart && index < wordEnd) || // Match starts in this word
						(endIndex > wordStart && endIndex <= wordEnd) || // Match ends in this word
						(wordStart >= index && wordEnd <= endIndex)) { // Word is entirely within the match
					overlappingBoxes.add(keptWords.get(i).getBoundingBox())
				}
			}

			// Merge bounding boxes for the overlapping words
			if (!overlappingBoxes.isEmpty()) {
				boundingBoxes.add(mergeBoundingBoxes(overlappingBoxes))
			}

			// Find the next match
			index = fullText.indexOf(searchText, endIndex)
		}

		return boundingBoxes
	}

	private static Rectangle mergeBoundingBoxes(List<Rectangle> boxes) {
		// These are starting bounds for the min and max below; every caller passes a non-empty
		// list.
		int x1 = Integer.MAX_VALUE
		int y1 = Integer.MAX_VALUE
		int x2 = Integer.MIN_VALUE
		int y2 = Integer.MIN_VALUE

		for (Rectangle box : boxes) {
			x1 = Math.min(x1, box.x)
			y1 = Math.min(y1, box.y)
			x2 = Math.max(x2, box.x + box.width)
			y2 = Math.max(y2, box.y + box.height)
		}

		// The result is the smallest rectangle that encloses every input box.
		return new Rectangle(x1, y1, x2 - x1, y2 - y1)
	}

	public static void highlightMatches(String imagePath, String outputImagePath, List<Rectangle> matchingBoxes) {
		try {
			// Load the input image
			BufferedImage image = ImageIO.read(new File(imagePath))

			// Prepare to draw
			Graphics2D g2d = image.createGraphics()
			g2d.setColor(Color.GREEN) // Highlight color
			g2d.setStroke(new BasicStroke(2)) // Line thickness

			// Draw rectangles for each matching bounding box
			for (Rectangle rect : matchingBoxes) {
				g2d.drawRect((int) rect.x, (int) rect.y, (int) rect.width, (int) rect.height)
			}

			g2d.dispose()

			// Save the output image
			ImageIO.write(image, "png", new File(outputImagePath))
			System.out.println("Image with highlighted matches saved at: " + outputImagePath)
		} catch (IOException e) {
			e.printStackTrace()
		}
	}

	public static List<WebElement> findElementsByOCR(String text, String imagePath) {
		List<Word> words = performOcr(imagePath)

		List<Rectangle> matchingBoxes = searchWords(words, text)

		List<WebElement> result = new ArrayList()

		// For "shot.png" this gives "shot_ocr.png"; a path without ".png" stays the same, so the
		// highlighted copy is written over the input.
		String outputImage = imagePath.replace('.png', '_ocr.png')

		highlightMatches(imagePath, outputImage, matchingBoxes)
		
		for (Rectangle r : matchingBoxes) {
			// Each merged box is paired with the search text and the current mobile driver, giving
			// one element per occurrence in reading order.
			result.add(new CustomWebElement(text, r, MobileDriverFactory.getDriver()))
		}

		return result
	}
}
