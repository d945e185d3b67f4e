/*
 * Deferred lookup on one vehicle: invoke returns the line color for kind 0, the text color for
 * kind 1, and the small background bitmap for any other kind.
 */
package ch.mnc.zvv.oneapp.models;

public final class VehicleSupplier implements r5.a_2 {
    public final int kind;
    public final RTVehicle vehicle;

    public VehicleSupplier(RTVehicle vehicle, int kind) {
        this.kind = kind;
        this.vehicle = vehicle;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RTVehicle.resolveLineColor(this.vehicle);
            case 1:
                return RTVehicle.resolveTextColor(this.vehicle);
            default:
                return RTVehicle.resolveSmallBackgroundBitmap(this.vehicle);
        }
    }
}
