/*
 * Lists the states of a quiz round, each carrying fixed data. Every entry uses its own name as
 * both key and label, weight 0, priority 1 and timeout 0. Only Start, GamePass and GameRight have
 * interactive set to 1, and GameStateMachine uses that flag to enable the answer buttons.
 */
package com.solvetro.alpha;

public enum GameState {
    Create("Create", "Create", 0d, 1, 0d, 0),
    Start("Start", "Start", 0d, 1, 0d, 1),
    GamePass("GamePass", "GamePass", 0d, 1, 0d, 1),
    GameRight("GameRight", "GameRight", 0d, 1, 0d, 1),
    EndFail("EndFail", "EndFail", 0d, 1, 0d, 0),
    EndClear("EndClear", "EndClear", 0d, 1, 0d, 0),
    Close("Close", "Close", 0d, 1, 0d, 0);

    private String key;
    private int priority;
    private double weight;
    private double timeout;
    private String label;
    private int interactive;

    public String getKey() {
        return key;
    }

    public int getPriority() {
        return priority;
    }

    public double getWeight() {
        return weight;
    }

    public double getTimeout() {
        return timeout;
    }

    public int getInteractive() {
        return interactive;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Searches the values in order and returns null for an unknown key, including a null key.
     */
    public static GameState fromKey(String key) {
        for (GameState sta : GameState.values()) {
            if (sta.getKey().equals(key)) {
                return sta;
            }
        }
        return null;
    }

    /**
     * The arguments come in the order key, label, weight, priority, timeout, interactive, which is
     * not the order the fields are declared in.
     */
    private GameState(String key, String label,double weight, int priority, double timeout, int interactive) {
        this.key = key;
        this.label = label;
        this.weight = weight;
        this.priority = priority;
        this.timeout = timeout;
        this.interactive = interactive;
    }
}
