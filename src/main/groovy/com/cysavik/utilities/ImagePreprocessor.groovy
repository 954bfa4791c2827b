/*
 * Turns an image file into a black-and-white image whose majority color is white. preprocessImage
 * reads the file, redraws it in grayscale and takes the mean gray level as the cutoff. It writes
 * each pixel into a one-bit image as white when above the cutoff and black otherwise. It then
 * counts both colors and flips every pixel when black outnumbers white. main runs this once on a
 * fixed input file and saves the result as PNG.
 */
package com.cysavik.utilities

import java.awt.Color
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.io.File

import javax.imageio.ImageIO

class ImagePreprocessor {
    static BufferedImage preprocessImage(String inputPath) throws Exception {
        BufferedImage original = ImageIO.read(new File(inputPath))
        // ImageIO.read returns null when no installed reader recognizes the file's format, so that
        // case is turned into an exception here.
        if (original == null) {
            throw new Exception("Invalid image format or file not found.")
        }

        // Convert to grayscale
        int width = original.getWidth()
        int height = original.getHeight()
        BufferedImage grayscale = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY)
        Graphics2D g = grayscale.createGraphics()
        g.drawImage(original, 0, 0, null)
        g.dispose()

        // Apply adaptive thresholding (binarization)
        BufferedImage binarized = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY)
        
        int totalPixels = width * height
        
        // Calculate adaptive threshold
        long sum = 0
        for (int y = 0; y < grayscale.getHeight(); y++) {
            for (int x = 0; x < grayscale.getWidth(); x++) {
                int gray = new Color(grayscale.getRGB(x, y)).getRed() // Already grayscale
                sum += gray
            }
        }
        // The cutoff is the mean gray level; for example, pixels of 50 and 150 give 100, so a
        // pixel of exactly 100 becomes black because the test below is strictly greater.
        int adaptiveThreshold = sum / totalPixels
        
        // Apply threshold to binarize the image
        for (int y = 0; y < grayscale.getHeight(); y++) {
            for (int x = 0; x < grayscale.getWidth(); x++) {
                int gray = new Color(grayscale.getRGB(x, y)).getRed() // Already grayscale
                int newPixel = (gray > adaptiveThreshold) ? Color.WHITE.getRGB() : Color.BLACK.getRGB()
                binarized.setRGB(x, y, newPixel)
            }
        }

        // Count white and black pixels
        int whitePixels = 0, blackPixels = 0
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (binarized.getRGB(x, y) == Color.WHITE.getRGB()) {
                    whitePixels++
                } else {
                    blackPixels++
                }
            }
        }
        // Invert the image when black pixels dominate
        if (blackPixels > whitePixels) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int pixel = binarized.getRGB(x, y)
                    binarized.setRGB(x, y, (pixel == Color.BLACK.getRGB() ? Color.WHITE.getRGB() : Color.BLACK.getRGB()))
                }
            }
        }
        
        return binarized
    }

    static void main(String... args) {
        try {
            String inputPath = "input.png"
            BufferedImage processedImage = preprocessImage(inputPath)
            ImageIO.write(processedImage, "png", new File("output.png"))
            System.out.println("Processing successful.")
        } catch (Exception e) {
            System.err.println("Error processing image: " + e.getMessage())
        }
    }
}
