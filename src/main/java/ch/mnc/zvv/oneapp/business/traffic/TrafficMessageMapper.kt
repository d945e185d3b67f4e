/*
 * Maps a trip response message to the traffic domain message. Scalar fields are copied as they
 * are, and each channel is rebuilt with its URL links. A null channel list or URL list becomes an
 * empty list, so the result never holds null there. The JvmName lets Java callers reach the
 * extension as a static method of TrafficMessageMapper.
 */
@file:JvmName("TrafficMessageMapper")

package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.TripResponse

fun TripResponse.Message.toTrafficMessage(): TrafficMessage =
    run {
        TrafficMessage(
            messageId = messageId,
            head = head,
            text = text,
            altStart = altStart,
            altEnd = altEnd,
            sDate = sDate,
            sTime = sTime,
            eDate = eDate,
            eTime = eTime,
            products = products,
            channel = (channel ?: emptyList()).map { channel ->
                MessageChannel(
                    name = channel.name,
                    url = (channel.url ?: emptyList()).map { url ->
                        UrlLink(
                            name = url.name,
                            url = url.url
                        )

                    }
                )

            },
            affectedProduct = affectedProduct
        )
    }
