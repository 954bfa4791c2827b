// Example test case: reads the platform and a language string through the project's keywords.
println "Execution OS: " + CustomKeywords.com_cysavik_framework_Common_getExecutionOS()
println "Greeting: " + CustomKeywords.com_cysavik_framework_Common_GetLangString('Welcome', 'أهلاً')
