package disposal

typealias DisposableBag = disposables.DisposableBag
