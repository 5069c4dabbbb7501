package com.pritetor.capiramobilev3.base.data

fun ReviewReminder.shouldShowReview(sharedPreferenceFunctions: SharedPreferenceFunctions): Boolean {
    // A missing launch interval places no limit on the check count
    var result = enabled == 1 &&
            sharedPreferenceFunctions.getReviewPromptShownCount() <= 2 &&
            sharedPreferenceFunctions.getReviewCheckCount() >= (appLaunchInterval ?: Int.MIN_VALUE)
    // With no prior attempt the time gate passes; with a prior attempt but no repeat interval it
    // always fails.
    result = result &&
            sharedPreferenceFunctions.getReviewPromptLastAttemptedMilliseconds()?.let {
                val repeatInterval = repeatLaunchInterval ?: return false
                // Days become milliseconds, e.g. a repeat interval of 3 gives 3 × 86,400,000 =
                // 259,200,000 ms after the last attempt.
                System.currentTimeMillis() >= it + repeatInterval.times(86_400_000L)
            } ?: true
    // Saving here makes the check a side effect: every true result restarts the repeat interval.
    if (result) {
        sharedPreferenceFunctions.saveReviewPromptLastAttemptedMilliseconds()
    }
    return result
}
