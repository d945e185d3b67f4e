package resource

import io.reactivex.rxjava3.core.Observable
import wrapper.IndicatorResourceWrapper

/** The stream of icons the co-browsing indicator shows. */
typealias CobrowsingIndicatorResource = Observable<IndicatorResourceWrapper>
