/*
 * Carries four float inputs: distance, weight, volume and price. Unset values read as 0.0f.
 */
package com.mellelia.windthunder.model;

public class TipParam {
    private float distance;
    /**
     * Weight has no matching field in TipList's breakdown; it is stored but nothing in this class
     * uses it.
     */
    private float weight;
    private float volume;
    private float price;

    public float getDistance() {
        return distance;
    }

    public float getWeight() {
        return weight;
    }

    public float getVolume() {
        return volume;
    }

    public float getPrice() {
        return price;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setPrice(float price) {
        this.price = price;
    }
    
}
