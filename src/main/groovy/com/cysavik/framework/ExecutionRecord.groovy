/*
 * Mutable record of a test case id, its last result and its rerun count.
 */
package com.cysavik.framework

class ExecutionRecord {
	
	
		public String  testCaseId
		public boolean lastResult
		public int numberOfReruns
	

}
