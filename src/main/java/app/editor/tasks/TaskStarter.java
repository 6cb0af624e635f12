package app.editor.tasks;

import d.i.a.c_2;

// A task that starts when Merlin reports that the connection is back: Merlin's Connectable under the app's name.
public interface TaskStarter extends c_2 {
    @Override
    void start();
}
