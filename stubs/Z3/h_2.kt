// Stand-in for the live-chat SDK's bridge error kind (shrinker-renamed Z3.h_2; no registry serves the
// SDK): the kind a failed bridge call reports, errors.ErrorType.
package Z3

typealias h_2 = errors.ErrorType
