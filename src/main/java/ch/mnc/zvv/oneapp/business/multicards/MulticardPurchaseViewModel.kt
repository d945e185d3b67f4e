package ch.mnc.zvv.oneapp.business.multicards

// The multicard purchase screen's view model stands under MulticardOptionsViewModel.
typealias MulticardPurchaseViewModel = MulticardOptionsViewModel
