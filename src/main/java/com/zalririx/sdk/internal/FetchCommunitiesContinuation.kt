/*
 * Defers fetching all communities and mapping the result until the lambda runs.
 */
package com.zalririx.sdk.internal

internal fun CommunitiesRepository.fetchCommunities() = suspend { api.getAllCommunities().map() }
