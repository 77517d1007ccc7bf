package inject

/** What the app.di2 provider modules implement; they give their bindings through static provide methods and use no member of it. */
interface Factory<T>
