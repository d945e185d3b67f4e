// The live-chat SDK's error kinds under the name its push part uses (see errors.ErrorType).
package model

typealias ErrorType = errors.ErrorType
