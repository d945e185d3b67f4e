package callback;

/** Receives the check changes of a binding's compound buttons, told apart by source id. */
public interface CityCheckedHandler {
    void onCheckedChanged(int sourceId);
}
