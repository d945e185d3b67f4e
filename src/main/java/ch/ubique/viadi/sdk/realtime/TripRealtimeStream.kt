package ch.ubique.viadi.sdk.realtime

import kotlinx.coroutines.flow.Flow

/** The realtime messages of the vehicles of a trip. */
class TripRealtimeStream<T>(val downstream: Flow<RealtimeMessage<T>>)
