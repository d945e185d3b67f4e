package app.disposables

typealias DisposableBag = disposables.DisposableBag
