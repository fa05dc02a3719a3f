#!/usr/bin/env bash
# Installs Debian's mariadb-server when it is missing, starts it, and creates the database and user that the tests and the example use.
set -e
if ! command -v mariadbd >/dev/null 2>&1; then
    apt-get update
    apt-get install -y mariadb-server
fi
service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS belmevo;
CREATE USER IF NOT EXISTS 'belmevo'@'localhost' IDENTIFIED BY 'belmevo';
GRANT ALL PRIVILEGES ON belmevo.* TO 'belmevo'@'localhost';"
