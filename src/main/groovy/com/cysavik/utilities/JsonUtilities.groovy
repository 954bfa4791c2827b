/*
 * Records changes to UI locators as JSON Lines. saveJsonLocatorUpdateBasedOnString unescapes its
 * string inputs and builds a pretty-printed JSON object holding the old locator, the new locator,
 * the screen texts, a timestamp and the page XML. It passes that text to saveJsonAsJsonl, which
 * parses it again and appends it to a fixed file as compact lines.
 */
package com.cysavik.utilities

import groovy.json.JsonBuilder
import groovy.json.JsonOutput
import groovy.json.JsonSlurper
import groovy.json.StringEscapeUtils
import java.text.SimpleDateFormat

class JsonUtilities {

	static void saveJsonAsJsonl(String jsonData, String filePath) {
		println jsonData

		// Parse the JSON data
		def data
		try {
			// If parsing fails, the method prints the error and returns before the file or its
			// directories are created.
			data = new JsonSlurper().parseText(jsonData)
		} catch (Exception e) {
			println "Error parsing JSON data: $e.message"
			return
		}

		// Create the directory if it doesn't exist
		def outputFile = new File(filePath)
		outputFile.parentFile?.mkdirs()

		// Create the file if it doesn't exist
		if (!outputFile.exists()) {
			outputFile.createNewFile()
		}

		// Open a writer in append mode
		outputFile.withWriterAppend('UTF-8') { writer ->
			// If the JSON data is an array, iterate through its items
			if (data instanceof List) {
				// Each array element gets its own line, and an empty array writes nothing.
				data.each { jsonObject ->
					writer.write(JsonOutput.toJson(jsonObject) + '\n')
				}
			}
			// If the JSON data is an object, write it as a single line
			else if (data instanceof Map) {
				writer.write(JsonOutput.toJson(data) + '\n')
			}
			else {
				// By this point the file has already been created, so a top-level scalar leaves
				// behind a file that may be empty.
				println "Input JSON data is neither an array nor an object."
			}
		}

		println "Data has been saved to $filePath"
	}

	static String saveJsonLocatorUpdateBasedOnString(String os, String locatorName, String oldLocator, String updatedLocator, List<String> screenTexts, String pageSource) {
		def jsonBuilder = new JsonBuilder()
		pageSource = StringEscapeUtils.unescapeJavaScript(pageSource)
		updatedLocator = StringEscapeUtils.unescapeJavaScript(updatedLocator)
		oldLocator = StringEscapeUtils.unescapeJavaScript(oldLocator)
		jsonBuilder {
			OS(os)
			name locatorName
			locator oldLocator
			newLocator updatedLocator
			// pageTexts is one string made from the list, not a JSON array.
			pageTexts StringEscapeUtils.unescapeJavaScript(screenTexts.toArray().toString())
			date new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
			pageXml pageSource
		}

		// This pretty text spans several lines, so saveJsonAsJsonl parses it again to write it as
		// a single line.
		String jsonL = jsonBuilder.toPrettyString()

		println(jsonL)

		// The path is relative to the working directory, and each call adds a line.
		saveJsonAsJsonl(jsonL, "recording/xpath-updates/data.json")

		return jsonBuilder.toPrettyString()
	}
}
