package ch.ubique.viadi.sdk.hafas.model

import ch.ubique.viadi.sdk.realtime.model.VehicleRouteInformation

/** The route of the vehicle of a reconstructed trip, with the section of the trip bounded on it. */
typealias ReconstructionVehicleRouteInformation = VehicleRouteInformation
