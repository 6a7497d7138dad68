/*
 * Operations that each spectrophotometer state implements; the power switch delegates flipSwitch
 * to the current one.
 */
package edu.brasalia.bio.spectro.domain;

public interface SpectroState {

    void measure();

    void setTestTube(TestTube testTube);

    void flipSwitch();

    void flipLid();

}
