package app.text;

// Builds a string from parts: TextBuilder.create("a").append(b).toString().
public class TextBuilder {
    public final StringBuilder builder;

    public TextBuilder(String start) {
        this.builder = new StringBuilder(start);
    }

    public static TextBuilder create(String start) {
        return new TextBuilder(start);
    }

    public TextBuilder append(String value) {
        builder.append(value);
        return this;
    }

    public TextBuilder append(int value) {
        builder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
