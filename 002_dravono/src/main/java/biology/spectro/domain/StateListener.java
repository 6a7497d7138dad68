package biology.spectro.domain;

/**
* Listener for the spectro state machine: it forwards the user's actions
* to the current state object.
*/
public interface StateListener {
    /**
    * Changes the current state object.
    */
    public void setState(SpectroState state);

    /**
    * Calls proper methods on the current state.
    */
    public void flipSwitch();

    /**
    * Calls proper methods on the current state.
    */
    public void flipLid();

    /**
    * Calls proper methods on the current state.
    */
    public void setTestTube();

    /**
    * Calls proper methods on the current state.
    */
    public void removeTestTube();

    /**
    * Calls proper methods on the current state.
    */
    public void measure();

}
