/*
 * Spectrophotometer state before power-on. Only flipSwitch acts: it toggles the instrument's pilot
 * lamp through setOn, then prints a measurement message.
 */
package edu.brasalia.bio.spectro.domain;

public class Off implements SpectroState {

    private SpectroPhotometer m_spectro;

    public void measure() {
        System.out.println("measured");
    }

    public void setTestTube(TestTube testTube) {
    }

    public void flipSwitch() {
        m_spectro.setOn();
        measure();
    }

    public void flipLid() {
    }

    public Off(SpectroPhotometer spectro) {
        m_spectro = spectro;
    }

}
