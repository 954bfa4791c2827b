// Stand-in for the host test runtime (not served by any registry): only what this project calls.
package com.kms.katalon.core.model

enum FailureHandling { STOP_ON_FAILURE, CONTINUE_ON_FAILURE, OPTIONAL }
