/*
 * A Robocode robot that paints itself black, drives ahead, then loops sweeping its gun in quarter
 * turns while shuffling back and forth. Scans fire with power chosen by range, store the distance
 * that sets the shuffle length, and count repeated sightings of one robot name. After enough in a
 * row, the loop adds an extra gun sweep.
 */
package Dalraro;

import java.awt.Color;
import java.util.Random;

import robocode.HitByBulletEvent;
import robocode.HitWallEvent;
import robocode.Robot;
import robocode.ScannedRobotEvent;

public class Dalraro_2 extends Robot { 

private boolean direction; 
private int counter; 
private double distance;
private String targetName;
private int targetNameCounter;
private boolean sameTarget;


        public void run() {
                setBodyColor(new Color(0, 0, 0)); 
                setGunColor(new Color(0, 0, 0)); 
                setRadarColor(new Color(0, 0, 0)); 
                setBulletColor(new Color(255, 255, 255)); 
                setScanColor(new Color(0, 0, 0)); 
                ahead(250);
                while (true) { 
                	
                	if(sameTarget){
                		turnGunRight(220);
                	}
                	
                	turnGunRight(90);
                	// The shuffle shortens as the last scanned enemy gets farther: at 0 it moves
                	// 180, at 600 it moves 120.
                	back(180-this.distance/10);
                	turnGunRight(90);
                	ahead(180-this.distance/10);
                	
                }
        }

        public void onScannedRobot(ScannedRobotEvent e) {
                if(e.getDistance() > 150){
                	fire(1);
                } else if (e.getDistance() > 100) {
                	fire(2);
                } else if (e.getDistance() > 50){
                	fire(3);
                } else {
                	fire(4);
                }
                
                this.distance = e.getDistance();

                // The first scan compares against a null name, so it resets the count and stores
                // the name.
                if (e.getName().equals(this.targetName)) {
                	this.targetNameCounter ++;
                } else {
                	this.targetNameCounter = 0;
                	this.targetName = e.getName();
                }
                
                // The counter starts at 0 for a new name, so the twelfth consecutive sighting is
                // the first to set this.
                if (this.targetNameCounter > 10){
                	this.sameTarget = true;
                } else {
                	this.sameTarget = false;
                }
        }

        public void onHitByBullet(HitByBulletEvent e) {
                // Turns between 50 and 119 degrees.
                turnRight(new Random().nextInt(70) + 50); 
                ahead(200); 
        }

        public void onHitWall(HitWallEvent e) {
                // Flipped on each wall hit, so consecutive hits alternate between back-first and
                // ahead-first escapes.
                direction = !direction; 
                if (counter++ > 1) 
                        counter= 0; 
                if (direction) { 
                        back(100); 
                        turnRight(90); 
                        ahead(100); 
                } else { 
                        ahead(100); 
                        turnRight(90); 
                        back(100); 
                } 
        }
}
