package app.ui.wrapper

typealias EventBus = org.greenrobot.eventbus.EventBus
