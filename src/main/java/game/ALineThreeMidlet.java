/*
 * Runs a MIDP game: the constructor builds the canvas and camera and loads the stored high score,
 * startApp shows the canvas, and exit saves the score before ending the MIDlet. The score lives in
 * the record store "SCORE" as a 4-byte int written by DataOutputStream in record 1; getHighScores
 * creates that record on first run, resetHighScore zeroes it and setHighScore rewrites it. Every
 * record-store error is caught and dropped, so a failed load leaves highScore at its last value.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class ALineThreeMidlet extends MIDlet {

    public static DisplayableCanvas canvas;
    Display dis;
    /**
     * In-memory high score, read from the store at construction and written back to it by exit.
     */
    int highScore;
    private boolean restoreDiscoverableModeOnExit;
    private int initialDiscoverableMode;
    camera cam;
    public boolean istaken = false;
    public boolean isgeted = false;

    public ALineThreeMidlet() {
        dis = Display.getDisplay(this);
        canvas = new DisplayableCanvas(this);
        cam = new camera(this);
        // Runs before startApp calls setCurrent, so highScore is loaded before the canvas is
        // shown.
        getHighScores();

    }

    public void startApp() {

        dis.setCurrent(canvas);

    }

    /**
     * Responds to a pause event.
     */
    public void pauseApp() {
    }

    /**
     * Responds to a destroy event.
     */
    public void destroyApp(boolean unconditional) {
    }

    /**
     * Saves the high score and terminates the MIDlet.
     */
    public void exit() {
        setHighScore();
        destroyApp(true);
        notifyDestroyed();

    }

    public void vibrate() {
        // Vibrates for 300 ms only when the canvas menu's onoffv flag is true.
        if(canvas.menu.onoffv==true){
        try {
           dis.vibrate(300);
        } catch (Exception e) {
            dis.vibrate(300);
        }
  }
    }

    public void getHighScores() {
        try {
            RecordStore rs = RecordStore.openRecordStore("SCORE", true);
            if (rs.getNumRecords() == 0) {
                byte[] rec = null;
                ByteArrayOutputStream BA = new ByteArrayOutputStream(60);
                DataOutputStream DOS = new DataOutputStream(BA);
                DOS.writeInt(0);
                DOS.flush();
                DOS.close();
                rec = BA.toByteArray();
                BA.close();
                rs.addRecord(rec, 0, rec.length);
            } else {
                // Reads each record id from the newest down to 1, each read overwriting highScore,
                // so the value kept is the one in record 1; an exception on any id ends the loop
                // and keeps the last value read.
                for (int i = rs.getNextRecordID() - 1; i > 0; i--) {
                    byte[] rec = null;
                    rec = rs.getRecord(i);
                    DataInputStream DIS = new DataInputStream(
                            new ByteArrayInputStream(rec, 0, rec.length));

                    this.highScore = DIS.readInt();
                    DIS.close();
                }
            }
            rs.closeRecordStore();
        } catch (Exception ex) {
        }

    }

    public void resetHighScore() {
        try {
            RecordStore rs = RecordStore.openRecordStore("SCORE", true);
            byte[] rec = null;
            ByteArrayOutputStream BA = new ByteArrayOutputStream(60);
            DataOutputStream DOS = new DataOutputStream(BA);
            this.highScore = 0;
            DOS.writeInt(0);
            DOS.flush();
            DOS.close();
            rec = BA.toByteArray();
            BA.close();
            // Overwrites record 1, the record whose value getHighScores keeps.
            rs.setRecord(1, rec, 0, rec.length);
            rs.closeRecordStore();
        } catch (Exception ex) {
        }
    }

    public void setHighScore() {
        try {
            RecordStore rs = RecordStore.openRecordStore("SCORE", true);
            // Writes the same score into record ids 1 to 5, record 1 first, so record 1 is updated
            // before any later setRecord can throw.
            for (int i = 1; i < 6; i++) {
                byte[] rec = null;
                ByteArrayOutputStream BA = new ByteArrayOutputStream(60);
                DataOutputStream DOS = new DataOutputStream(BA);
                DOS.writeInt(this.highScore);
                DOS.flush();
                DOS.close();
                rec = BA.toByteArray();
                BA.close();
                rs.setRecord(i, rec, 0, rec.length);
            }
            rs.closeRecordStore();
        } catch (Exception ex) {
        }
    }

}
