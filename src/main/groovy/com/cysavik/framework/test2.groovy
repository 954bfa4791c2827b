/*
 * Prints a message from a dynamically compiled static method, then asserts 1 == 1.
 */
package com.cysavik.framework

import groovy.transform.CompileDynamic

class test2 {

	@CompileDynamic
	static void t1X() {
		println("test 2 @CompileDynamic")
		assert 1 == 1
	}
}
