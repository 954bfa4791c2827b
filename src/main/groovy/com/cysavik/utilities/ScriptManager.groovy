/*
 * Compiles every .groovy file under a relative Keywords directory tree with a fresh
 * GroovyClassLoader, printing each class name.
 */
package com.cysavik.utilities

import groovy.io.FileType

class ScriptManager {

	static void reloader() {
		// Create a new GroovyClassLoader
		GroovyClassLoader classLoader = new GroovyClassLoader()

		// Specify the directory where your Groovy custom keyword files are located
		File keywordsDir = new File("Keywords")

		// Check if the directory exists
		if (keywordsDir.exists() && keywordsDir.isDirectory()) {
			// Iterate through the files in the directory and its subdirectories
			keywordsDir.eachFileRecurse(FileType.FILES) { File file ->
				// Check if the file is a Groovy file
				if (file.name.endsWith(".groovy")) {
					// The loader is discarded after each call. The classes are compiled but not
					// kept, and a compile error stops the walk.
					println("Loading: ${file.name}")
					// Load the Groovy class
					Class loadedClass = classLoader.parseClass(file)
					println("Loaded class: ${loadedClass.name}")
				}
			}
		} else {
			println("Keywords directory not found!")
		}
	}
}
