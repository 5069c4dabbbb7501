/*
 * Sample alert topics for previews: one required base topic and three optional copies built from
 * it, where one is flagged new and one is pre-selected, so a preview list shows each display
 * state.
 */
package com.pritetor.capiramobilev3.alerts.mocks

import com.pritetor.capiramobilev3.base.data.AlertTopic

/**
 * This is the only required entry, with topicRequired set to 1. Each copy below sets that field to
 * 0 and takes any field it does not name from this value.
 */
val alertTopicExample = AlertTopic(
    topicId = "c835cad5-18a4-4f5f-a4ee-0080ff92c43a",
    topicName = "Emergency Closures & System Outages",
    topicDescription = "Receive alerts about emergency building closures due to inclement weather or other issues such as system maintenance.",
    topicRequired = 1,
)
/**
 * Each copy has its own topicId, so a lookup or update by id in a preview touches one topic.
 */
val alertTopicExamples = listOf(
    alertTopicExample,
    alertTopicExample.copy(
        topicId = "abcc0a96-8097-4246-8afb-46ff833e3871",
        topicName = "Homebound Services",
        topicDescription = "Notifications about our homebound services for patrons unable to physically get to the library",
        topicRequired = 0,
        isNew = true
    ),
    alertTopicExample.copy(
        topicId = "abcc0a96-8097-4246-8afb-46ff833e3872",
        topicName = "Friends of the Library",
        topicDescription = "Alerts about upcoming events and fundraisers provided by the Friends of the Library group. All donations benefit the library and our services.",
        topicRequired = 0,
        isSelected = true
    ),
    alertTopicExample.copy(
        topicId = "abcc0a96-8097-4246-8afb-46ff833e3873",
        topicName = "Book Club Meetings",
        topicDescription = "Information about our upcoming book club meetings at the library. Food and drink will be provided for all attendees.",
        topicRequired = 0,
    ),
)
