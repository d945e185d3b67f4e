/*
 * Provides a new TransactionService on each get, built from the two adapter providers and a fresh
 * TransactionMapper.
 */
package com.zalririx.sdk.internal

import dagger.internal.Factory

internal class TransactionServiceFactory(
    private val module: SdkServiceFactory,
    private val transactionHttpAdapterProvider: TransactionHttpAdapterFactory,
    private val journeyHttpAdapterProvider: JourneyHttpAdapterFactory
) : Factory<TransactionService> {
    override fun get(): TransactionService {
        // The provider results are cast, so a provider returning any other type fails here with
        // ClassCastException.
        val transactionHttpAdapter = transactionHttpAdapterProvider.get() as TransactionHttpAdapter
        val journeyHttpAdapter = journeyHttpAdapterProvider.get() as JourneyHttpAdapter
        return TransactionService(transactionHttpAdapter, journeyHttpAdapter, TransactionMapper())
    }
}
