package unnamed;

/** A category of sentences. */
public class Category {
    public String id;
    public String name;
}
