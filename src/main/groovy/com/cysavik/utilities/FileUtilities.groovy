/*
 * Reads classpath resources and local files into strings, and writes strings to files after
 * creating any missing parent directories. Resource names are looked up under "Resources/", and
 * the resulting URL is read by readResourceAsString, which throws on null or on read failure. File
 * reading and writing only print errors, so callers may get partial or empty text, or no file,
 * with no exception.
 */
package com.cysavik.utilities

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

class FileUtilities {

    static URL getResourceURL(String resourceName) {
        // Returns null when no resource matches, which readResourceAsString then rejects.
        return FileUtilities.class.getClassLoader().getResource("Resources/" + resourceName)
    }

    static String readResourceAsString(URL resourceUrl) {
        if (resourceUrl == null) {
            throw new IllegalArgumentException("Resource path cannot be null.")
        }
        try {
            // withCloseable closes the stream even when reading throws.
            return resourceUrl.openStream().withCloseable { stream -> stream.getText(StandardCharsets.UTF_8.name()) }
        } catch (IOException e) {
            throw new RuntimeException("Failed to read resource from URL: " + resourceUrl, e)
        }
    }

    static String readFileAsStringFromPath(String filePath) {
        return readFileAsStringFromFile(new File(filePath))
    }

    static String readFileAsStringFromFile(File file) {
        StringBuilder sb = new StringBuilder()

        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line = null

            while ((line = br.readLine()) != null) {
                // Every line ends up terminated by "\n", whatever the file's original line
                // endings.
                sb.append(line).append("\n")
            }
        } catch (IOException e) {
            e.printStackTrace()
        }

        // trim drops the "\n" added after the last line, but also any leading or trailing
        // whitespace in the content itself.
        return sb.toString().trim()
    }

    static void writeToFile(String filePath, String content) {
        try {
            Path path = Paths.get(filePath)
            Path parentDir = path.getParent()

            if (parentDir != null && !Files.exists(parentDir)) {
                Files.createDirectories(parentDir)
            }

            byte[] bytes = content.getBytes(StandardCharsets.UTF_8)
            Files.write(path, bytes)
            System.out.println("File written successfully to: " + filePath)
        } catch (IOException e) {
            System.out.println("Error writing to file: " + e.getMessage())
        }
    }

    static boolean fileExists(String filePath) {
        return new File(filePath).exists()
    }

}
