package unnamed;

/** Implemented by the game: told an experiment's config when it arrives or changes. */
public interface AbListener {

    void onAbConfig(String expName, String config);
}
