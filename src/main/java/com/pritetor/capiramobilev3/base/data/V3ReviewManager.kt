/*
 * Gates and runs the Google Play in-app review prompt. requestReview stops when no ReviewReminder
 * is given or shouldShowReview rejects it. Otherwise it asks Play for a ReviewInfo asynchronously
 * and, on success, launches the review flow on the held activity. A passing shouldShowReview check
 * also saves the current time as the last attempt.
 */
package com.pritetor.capiramobilev3.base.data

import android.app.Activity
import android.content.Context
import android.text.format.DateUtils
import android.util.Log

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class V3ReviewManager constructor(
    context: Context,
    private val activity: Activity,
    private val sharedPreferenceFunctions: SharedPreferenceFunctions,
    private val options: ReviewReminder?
) {

    private val manager: ReviewManager = ReviewManagerFactory.create(context)

    fun requestReview() {
        Log.i("ReviewManager", "V3ReviewManager requestReview")
        val options = options ?: return
        // A passing check records the attempt time even if the Play request below later fails.
        if (options.shouldShowReview(sharedPreferenceFunctions).not()) return

        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.i("ReviewManager", "V3ReviewManager requestReview isSuccessful")
                val reviewInfo = task.result
                Log.i("ReviewManager","V3ReviewManager requestReview reviewInfo is "+task.result)
                // The flow needs this ReviewInfo, so it is launched only after a successful
                // request; failures are only logged.
                launchReviewFlow(reviewInfo)
            } else {
                Log.i("ReviewManager","V3ReviewManager requestReview failed with exception ${task.exception}")
            }
        }
    }

    private fun launchReviewFlow(reviewInfo: ReviewInfo) {
        Log.i("ReviewManager", "V3ReviewManager launchReviewFlow")
        val flow = manager.launchReviewFlow(activity, reviewInfo)
        flow.addOnCompleteListener {
            Log.i("ReviewManager", "V3ReviewManager launchReviewFlow is complete")
        }
    }
}

/**
 * Passes only with enabled == 1, a shown count of at most 2 and a check count that reaches
 * appLaunchInterval, e.g. an interval of 5 needs a count of 5 or more.
 */
fun ReviewReminder.shouldShowReview(sharedPreferenceFunctions: SharedPreferenceFunctions): Boolean {
    // A missing launch interval places no limit on the check count
    var result = enabled == 1 &&
            sharedPreferenceFunctions.getReviewPromptShownCount() <= 2 &&
            sharedPreferenceFunctions.getReviewCheckCount() >= (appLaunchInterval ?: Int.MIN_VALUE)
    result = result &&
            sharedPreferenceFunctions.getReviewPromptLastAttemptedMilliseconds()?.let {
                // A stored attempt with no repeat interval returns false from the whole function
                // and skips the save below.
                val repeatInterval = repeatLaunchInterval ?: return false
                // E.g. an attempt at T with an interval of 3 days is eligible from T + 259,200,000
                // ms; with no stored attempt, the elvis lets this step pass.
                System.currentTimeMillis() >= it + repeatInterval.times(DateUtils.DAY_IN_MILLIS)
            } ?: true
    if (result) {
        sharedPreferenceFunctions.saveReviewPromptLastAttemptedMilliseconds()
    }
    return result
}
